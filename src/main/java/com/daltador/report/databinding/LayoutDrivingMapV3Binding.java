/*
 * Binds a trip map layout under a FrameLayout root: an AMap TextureMapView, map and merge images,
 * a group of Lato-styled texts, start and end time and point texts, distance, cost and amount
 * texts, and a merge tag. inflate builds layout_driving_map_v3 and gives the root to bind. bind
 * resolves twenty-one ids in order and calls the constructor with every found view. If any id is
 * missing, bind throws a NullPointerException naming the first gap, and no binding is returned.
 * The binding only locates the map view and calls no methods on it.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoBlackTextView;
import com.daltador.report.common.base.views.LatoBoldTextView;
import com.daltador.report.common.base.views.LatoMediumTextView;
import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * 行程地图 V3 包装，对应 layout/layout_driving_map_v3.xml。
 */
public final class LayoutDrivingMapV3Binding implements ViewBinding {

    /**
     * Root of the inflated tree and the value getRoot returns.
     */
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * mapIcon, ivMap and ivMerged are the three AppCompatImageView fields, found by map_icon,
     * iv_map and iv_merged.
     */
    @NonNull
    public final AppCompatImageView mapIcon;

    /**
     * Each Lato text field requires its own class: titleText a LatoBoldTextView, blackText a
     * LatoBlackTextView, mediumText, speedText and distanceText LatoMediumTextView, and
     * regularText and secondaryText LatoRegularTextView; a layout using another class for one of
     * these ids fails with ClassCastException.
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

    @NonNull
    public final LatoMediumTextView speedText;

    /**
     * distanceText (R.id.distance_text) and tvDistance (R.id.tv_distance) are separate views with
     * separate ids.
     */
    @NonNull
    public final LatoMediumTextView distanceText;

    /**
     * Looked up by R.id.map_view as a TextureMapView from the AMap SDK; bind calls nothing on it.
     */
    @NonNull
    public final TextureMapView mapView;

    @NonNull
    public final AppCompatImageView ivMap;

    @NonNull
    public final AppCompatImageView ivMerged;

    @NonNull
    public final AppCompatTextView tvStartTime;

    @NonNull
    public final AppCompatTextView tvStartPoint;

    @NonNull
    public final AppCompatTextView tvEndTime;

    @NonNull
    public final AppCompatTextView tvEndPoint;

    @NonNull
    public final AppCompatTextView tvDistance;

    @NonNull
    public final AppCompatTextView tvCost;

    /**
     * Bound from R.id.merge_tag as a text view, separate from the ivMerged image.
     */
    @NonNull
    public final AppCompatTextView mergeTag;

    /**
     * tvAmount and tvAmountLabel come from tv_amount and tv_amount_label, the last two lookups in
     * bind.
     */
    @NonNull
    public final AppCompatTextView tvAmount;

    @NonNull
    public final AppCompatTextView tvAmountLabel;

    /**
     * mapContainer sits third in the parameter list, between mapIcon and titleText, and bind fills
     * it from R.id.map_container; with twenty-two positional parameters and many repeated types,
     * the call must match this order exactly.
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
            @NonNull LatoMediumTextView distanceText,
            @NonNull TextureMapView mapView,
            @NonNull AppCompatImageView ivMap,
            @NonNull AppCompatImageView ivMerged,
            @NonNull AppCompatTextView tvStartTime,
            @NonNull AppCompatTextView tvStartPoint,
            @NonNull AppCompatTextView tvEndTime,
            @NonNull AppCompatTextView tvEndPoint,
            @NonNull AppCompatTextView tvDistance,
            @NonNull AppCompatTextView tvCost,
            @NonNull AppCompatTextView mergeTag,
            @NonNull AppCompatTextView tvAmount,
            @NonNull AppCompatTextView tvAmountLabel) {
        this.rootLayout = rootLayout;
        this.mapIcon = mapIcon;
        this.titleText = titleText;
        this.mediumText = mediumText;
        this.blackText = blackText;
        this.regularText = regularText;
        this.secondaryText = secondaryText;
        this.speedText = speedText;
        this.distanceText = distanceText;
        this.mapView = mapView;
        this.ivMap = ivMap;
        this.ivMerged = ivMerged;
        this.tvStartTime = tvStartTime;
        this.tvStartPoint = tvStartPoint;
        this.tvEndTime = tvEndTime;
        this.tvEndPoint = tvEndPoint;
        this.tvDistance = tvDistance;
        this.tvCost = tvCost;
        this.mergeTag = mergeTag;
        this.tvAmount = tvAmount;
        this.tvAmountLabel = tvAmountLabel;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutDrivingMapV3Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDrivingMapV3Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only. When attachToParent is true, parent must be non-null
        // and the root is added before bind, so a missing view still leaves it attached.
        View root = inflater.inflate(R.layout.layout_driving_map_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDrivingMapV3Binding bind(@NonNull View rootView) {
        int id;
        // Each null lookup jumps to the throw with id on that view. Example: if tv_cost is absent,
        // the seventeen lookups before it succeed and the message names tv_cost.
        missingId: {
            id = R.id.map_icon;
            AppCompatImageView mapIcon = ViewBindings.findChildViewById(rootView, id);
            if (mapIcon == null) {
                break missingId;
            }

            // map_container is required like every other id; a layout without it fails before any
            // text view is examined.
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

            id = R.id.map_view;
            // The generic result is cast to TextureMapView on assignment, so a different map view
            // class under map_view throws ClassCastException.
            TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.iv_map;
            AppCompatImageView ivMap = ViewBindings.findChildViewById(rootView, id);
            if (ivMap == null) {
                break missingId;
            }

            id = R.id.iv_merged;
            AppCompatImageView ivMerged = ViewBindings.findChildViewById(rootView, id);
            if (ivMerged == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = R.id.tv_start_point;
            AppCompatTextView tvStartPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvStartPoint == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_end_point;
            AppCompatTextView tvEndPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvEndPoint == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_cost;
            AppCompatTextView tvCost = ViewBindings.findChildViewById(rootView, id);
            if (tvCost == null) {
                break missingId;
            }

            id = R.id.merge_tag;
            AppCompatTextView mergeTag = ViewBindings.findChildViewById(rootView, id);
            if (mergeTag == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_amount_label;
            AppCompatTextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountLabel == null) {
                break missingId;
            }

            // The root must be a FrameLayout; the cast runs only after all twenty-one lookups
            // succeed.
            return new LayoutDrivingMapV3Binding((FrameLayout) rootView, mapIcon, mapContainer, titleText, mediumText, blackText, regularText, secondaryText, speedText, distanceText, mapView, ivMap, ivMerged, tvStartTime, tvStartPoint, tvEndTime, tvEndPoint, tvDistance, tvCost, mergeTag, tvAmount, tvAmountLabel);
        }
        // getResourceName gives the package:type/entry form, so the message reads like one ending
        // in id/tv_cost rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
