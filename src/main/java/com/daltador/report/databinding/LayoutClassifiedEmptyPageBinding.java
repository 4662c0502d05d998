package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * 分类空页包装，对应 layout/layout_classified_empty_page.xml。
 */
public final class LayoutClassifiedEmptyPageBinding implements ViewBinding {

    /**
     * getRoot returns this ConstraintLayout, so the empty page is shown by adding it to a parent.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    @NonNull
    public final LatoRegularTextView messageText;

    /**
     * Views are stored as passed, with no lookup, so they must all come from one inflated layout
     * instance.
     */
    public LayoutClassifiedEmptyPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton firstButton,
            @NonNull AppCompatButton secondButton,
            @NonNull LatoRegularTextView messageText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.messageText = messageText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
