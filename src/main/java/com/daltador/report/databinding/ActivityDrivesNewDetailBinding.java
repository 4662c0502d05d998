package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoBlackTextView;
import com.daltador.report.common.base.views.LatoMediumTextView;
import com.daltador.report.common.base.views.LatoRegularTextView;
import com.daltador.report.newui.widget.CommonIndicatorView;

/**
 * Twenty-six views, all final and each set once. getRoot returns the NestedScrollView passed
 * first; mapView and mapFrame are kept as separate references.
 */
public final class ActivityDrivesNewDetailBinding implements ViewBinding {

    @NonNull
    public final AppCompatButton saveButton;

    @NonNull
    public final AppCompatEditText amountInput;

    @NonNull
    public final CommonIndicatorView indicatorView;

    @NonNull
    public final ConstraintLayout infoContainer;

    @NonNull
    public final FrameLayout mapFrame;

    @NonNull
    public final TextureMapView mapView;

    @NonNull
    public final LatoBlackTextView priceText;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final RecyclerView photoList;

    @NonNull
    public final RecyclerView tagList;

    @NonNull
    public final NestedScrollView rootScrollView;

    @NonNull
    public final LatoRegularTextView unitText;

    @NonNull
    public final LatoMediumTextView averageText;

    @NonNull
    public final LatoRegularTextView dateText;

    @NonNull
    public final LatoRegularTextView durationText;

    @NonNull
    public final LatoRegularTextView endTimeText;

    @NonNull
    public final LatoRegularTextView labelText;

    @NonNull
    public final LatoRegularTextView noteText;

    @NonNull
    public final AppCompatEditText nameInput;

    @NonNull
    public final LatoBlackTextView distanceText;

    @NonNull
    public final AppCompatEditText remarkInput;

    @NonNull
    public final LatoRegularTextView startTimeText;

    @NonNull
    public final LatoRegularTextView valueText;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final LatoMediumTextView totalText;

    public ActivityDrivesNewDetailBinding(@NonNull NestedScrollView rootScrollView,
            @NonNull LatoRegularTextView dateText, @NonNull LatoRegularTextView startTimeText,
            @NonNull LatoRegularTextView endTimeText, @NonNull ConstraintLayout infoContainer,
            @NonNull LinearLayout detailLayout, @NonNull CommonIndicatorView indicatorView,
            @NonNull View dividerTop, @NonNull AppCompatEditText nameInput,
            @NonNull AppCompatEditText remarkInput, @NonNull AppCompatEditText amountInput,
            @NonNull AppCompatButton saveButton, @NonNull FrameLayout mapFrame,
            @NonNull TextureMapView mapView, @NonNull View dividerBottom,
            @NonNull RecyclerView tagList, @NonNull RecyclerView photoList,
            @NonNull LatoRegularTextView labelText, @NonNull LatoRegularTextView valueText,
            @NonNull LatoRegularTextView unitText, @NonNull LatoMediumTextView totalText,
            @NonNull LatoMediumTextView averageText, @NonNull LatoRegularTextView noteText,
            @NonNull LatoBlackTextView distanceText, @NonNull LatoRegularTextView durationText,
            @NonNull LatoBlackTextView priceText) {
        // Assignments follow the constructor order, not the field declarations. Each final field
        // must be assigned exactly once here, or the class fails to compile.
        this.rootScrollView = rootScrollView;
        this.dateText = dateText;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
        this.infoContainer = infoContainer;
        this.detailLayout = detailLayout;
        this.indicatorView = indicatorView;
        this.dividerTop = dividerTop;
        this.nameInput = nameInput;
        this.remarkInput = remarkInput;
        this.amountInput = amountInput;
        this.saveButton = saveButton;
        this.mapFrame = mapFrame;
        this.mapView = mapView;
        this.dividerBottom = dividerBottom;
        this.tagList = tagList;
        this.photoList = photoList;
        this.labelText = labelText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.totalText = totalText;
        this.averageText = averageText;
        this.noteText = noteText;
        this.distanceText = distanceText;
        this.durationText = durationText;
        this.priceText = priceText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootScrollView;
    }

    @NonNull
    public static ActivityDrivesNewDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDrivesNewDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_drives_new_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDrivesNewDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.date_text;
            LatoRegularTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.start_time_text;
            LatoRegularTextView startTimeText = ViewBindings.findChildViewById(rootView, id);
            if (startTimeText == null) {
                break missingId;
            }

            id = R.id.end_time_text;
            LatoRegularTextView endTimeText = ViewBindings.findChildViewById(rootView, id);
            if (endTimeText == null) {
                break missingId;
            }

            id = R.id.info_container;
            ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.detail_layout;
            LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.indicator_view;
            CommonIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.divider_top;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.name_input;
            AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.remark_input;
            AppCompatEditText remarkInput = ViewBindings.findChildViewById(rootView, id);
            if (remarkInput == null) {
                break missingId;
            }

            id = R.id.amount_input;
            AppCompatEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.save_button;
            AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.map_frame;
            FrameLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
            if (mapFrame == null) {
                break missingId;
            }

            id = R.id.map_view;
            TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.tag_list;
            RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
            if (tagList == null) {
                break missingId;
            }

            id = R.id.photo_list;
            RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
            if (photoList == null) {
                break missingId;
            }

            id = R.id.label_text;
            LatoRegularTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.value_text;
            LatoRegularTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.unit_text;
            LatoRegularTextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            id = R.id.total_text;
            LatoMediumTextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.average_text;
            LatoMediumTextView averageText = ViewBindings.findChildViewById(rootView, id);
            if (averageText == null) {
                break missingId;
            }

            id = R.id.note_text;
            LatoRegularTextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.distance_text;
            LatoBlackTextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }

            id = R.id.duration_text;
            LatoRegularTextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.price_text;
            LatoBlackTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            return new ActivityDrivesNewDetailBinding((NestedScrollView) rootView, dateText, startTimeText, endTimeText, infoContainer, detailLayout, indicatorView, dividerTop, nameInput, remarkInput, amountInput, saveButton, mapFrame, mapView, dividerBottom, tagList, photoList, labelText, valueText, unitText, totalText, averageText, noteText, distanceText, durationText, priceText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
