package com.daltador.report.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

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

}
