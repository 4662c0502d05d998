package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoBlackTextView;
import com.daltador.report.common.base.views.LatoBoldTextView;
import com.daltador.report.common.base.views.LatoMediumTextView;
import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * 行程地图 V3 包装，对应 layout/layout_driving_map_v3.xml。
 */
public final class LayoutDrivingMapV3Binding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AppCompatImageView mapIcon;

    /**
     * The type of each text field fixes its Lato weight. If a view's class changes in the layout,
     * the matching field type here must change too.
     */
    @NonNull
    public final LatoBoldTextView titleText;

    @NonNull
    public final LatoMediumTextView mediumText;

    @NonNull
    public final LatoBlackTextView blackText;

    @NonNull
    public final LatoRegularTextView regularText;

    @NonNull
    public final LatoRegularTextView secondaryText;

    /**
     * speedText and distanceText are formatted nowhere here, so callers set their text directly.
     */
    @NonNull
    public final LatoMediumTextView speedText;

    @NonNull
    public final LatoMediumTextView distanceText;

    /**
     * Views are stored as passed; nothing is found or checked here.
     */
    public LayoutDrivingMapV3Binding(
            @NonNull FrameLayout rootLayout,
            @NonNull AppCompatImageView mapIcon,
            @NonNull FrameLayout mapContainer,
            @NonNull LatoBoldTextView titleText,
            @NonNull LatoMediumTextView mediumText,
            @NonNull LatoBlackTextView blackText,
            @NonNull LatoRegularTextView regularText,
            @NonNull LatoRegularTextView secondaryText,
            @NonNull LatoMediumTextView speedText,
            @NonNull LatoMediumTextView distanceText
    ) {
        this.rootLayout = rootLayout;
        this.mapIcon = mapIcon;
        this.titleText = titleText;
        this.mediumText = mediumText;
        this.blackText = blackText;
        this.regularText = regularText;
        this.secondaryText = secondaryText;
        this.speedText = speedText;
        this.distanceText = distanceText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutDrivingMapV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDrivingMapV3Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_driving_map_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDrivingMapV3Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.map_icon;
            AppCompatImageView mapIcon = ViewBindings.findChildViewById(rootView, id);
            if (mapIcon == null) {
                break missingId;
            }

            id = R.id.map_container;
            FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }

            id = R.id.titleText;
            LatoBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.medium_text;
            LatoMediumTextView mediumText = ViewBindings.findChildViewById(rootView, id);
            if (mediumText == null) {
                break missingId;
            }

            id = R.id.black_text;
            LatoBlackTextView blackText = ViewBindings.findChildViewById(rootView, id);
            if (blackText == null) {
                break missingId;
            }

            id = R.id.regular_text;
            LatoRegularTextView regularText = ViewBindings.findChildViewById(rootView, id);
            if (regularText == null) {
                break missingId;
            }

            id = R.id.secondary_text;
            LatoRegularTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = R.id.speed_text;
            LatoMediumTextView speedText = ViewBindings.findChildViewById(rootView, id);
            if (speedText == null) {
                break missingId;
            }

            id = R.id.distance_text;
            LatoMediumTextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }

            return new LayoutDrivingMapV3Binding((FrameLayout) rootView, mapIcon, mapContainer, titleText, mediumText, blackText, regularText, secondaryText, speedText, distanceText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
