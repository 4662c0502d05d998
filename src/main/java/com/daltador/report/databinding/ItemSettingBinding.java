package com.daltador.report.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * 设置项布局包装，对应 layout/item_setting.xml。
 */
public final class ItemSettingBinding implements ViewBinding {

    /**
     * getRoot returns this ConstraintLayout, so the item is attached to a list or parent through
     * it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatImageView arrowView;

    @NonNull
    public final View divider;

    /**
     * titleText is a plain TextView, while subtitleText and valueText are LatoRegularTextView, so
     * Lato-specific calls only work on those two.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final LatoRegularTextView subtitleText;

    @NonNull
    public final LatoRegularTextView valueText;

    /**
     * Stores each view as given; nothing is looked up or checked here.
     */
    public ItemSettingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconView,
            @NonNull AppCompatImageView arrowView,
            @NonNull View divider,
            @NonNull TextView titleText,
            @NonNull LatoRegularTextView subtitleText,
            @NonNull LatoRegularTextView valueText
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
