package com.daltador.report.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * 通用开关包装，对应 layout/layout_common_switch.xml。
 */
public final class LayoutCommonSwitchBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * container is the second FrameLayout argument, not the first.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * thumb is typed as a plain View, so only View-level properties such as position or visibility
     * can be changed through it.
     */
    @NonNull
    public final View thumb;

    @NonNull
    public final LatoRegularTextView titleText;

    @NonNull
    public final LatoRegularTextView subtitleText;

    /**
     * Views are stored as passed, with no lookup.
     */
    public LayoutCommonSwitchBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout dismissLabel,
            @NonNull FrameLayout container,
            @NonNull View thumb,
            @NonNull LatoRegularTextView titleText,
            @NonNull LatoRegularTextView subtitleText
    ) {
        this.rootView = rootView;
        this.container = container;
        this.thumb = thumb;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
