/*
 * Wraps the views of an inflated settings-row layout in final fields so callers can reach each
 * child without their own lookups. Either inflate overload builds the view tree from
 * R.layout.item_setting and hands its root to bind. bind resolves eleven child ids in a fixed
 * order and passes the found views by position to the constructor. A missing child stops bind with
 * a NullPointerException naming that id, so a binding either holds every view or is never created.
 * The root must be a ConstraintLayout, and getRoot returns it.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * 设置项布局包装，对应 layout/item_setting.xml。
 */
public final class ItemSettingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatImageView arrowView;

    @NonNull
    public final View divider;

    /**
     * Bound from R.id.titleText, an id distinct from R.id.tvTitle used by tvTitle; renaming either
     * id in the layout changes which lookup fails.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final LatoRegularTextView subtitleText;

    @NonNull
    public final LatoRegularTextView valueText;

    /**
     * ivIcon, from R.id.iv_icon, is a separate view from iconView under R.id.icon_view; both are
     * required.
     */
    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvSubTitle;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * Arguments are assigned by position, and several share a type (three AppCompatImageView,
     * three plain View), so a reordered call still compiles while wiring the wrong views; bind is
     * the one caller shown and follows this exact order.
     */
    public ItemSettingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconView,
            @NonNull AppCompatImageView arrowView,
            @NonNull View divider,
            @NonNull TextView titleText,
            @NonNull LatoRegularTextView subtitleText,
            @NonNull LatoRegularTextView valueText,
            @NonNull AppCompatImageView ivIcon,
            @NonNull AppCompatTextView tvTitle,
            @NonNull AppCompatTextView tvSubTitle,
            @NonNull View topDivider,
            @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params, and
        // attaching is left to the next step. With attachToParent true the parent must be
        // non-null, and the root is added before bind runs, so a failed lookup leaves the view
        // attached.
        View root = inflater.inflate(R.layout.item_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSettingBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out past the return, leaving id set to the id that failed, so
        // the first missing view in this order is the one reported. Example: if arrow_view is
        // absent, icon_view has already been found and id holds R.id.arrow_view.
        missingId: {
            id = R.id.icon_view;
            // findChildViewById returns null when no child carries the id; the result is cast to
            // the variable's type at assignment, so a view of another class fails with
            // ClassCastException instead of reaching the null check.
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.arrow_view;
            AppCompatImageView arrowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            LatoRegularTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.value_text;
            LatoRegularTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; any other root
            // throws ClassCastException after all eleven lookups have succeeded.
            return new ItemSettingBinding((ConstraintLayout) rootView, iconView, arrowView, divider, titleText, subtitleText, valueText, ivIcon, tvTitle, tvSubTitle, topDivider, bottomDivider);
        }
        // getResourceName turns the numeric id back into its package:type/entry form, such as one
        // ending in id/arrow_view, so the message names the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
