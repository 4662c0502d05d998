package com.daltador.report.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;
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
}
