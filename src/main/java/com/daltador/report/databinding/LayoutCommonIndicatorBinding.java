package com.daltador.report.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 通用指示器包装，对应 layout/layout_common_indicator.xml。
 */
public final class LayoutCommonIndicatorBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * container refers to the view passed as rightCard, not to leftCard.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final View indicator;

    /**
     * Views are stored as passed; nothing is found or checked in this constructor.
     */
    public LayoutCommonIndicatorBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout leftCard,
            @NonNull FrameLayout rightCard,
            @NonNull View indicator
    ) {
        this.rootView = rootView;
        this.container = rightCard;
        this.indicator = indicator;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
