package com.daltador.report.common.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * Holds one flow item's root and its text. getRoot returns exactly the LinearLayout passed in.
 */
public final class ItemFlowTextBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LatoRegularTextView textView;

    public ItemFlowTextBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull LatoRegularTextView textView
    ) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
