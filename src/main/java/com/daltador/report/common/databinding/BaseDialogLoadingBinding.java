package com.daltador.report.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoBlackTextView;

/**
 * Holds the loading dialog's root and its message text. getRoot returns exactly the
 * ConstraintLayout passed in.
 */
public final class BaseDialogLoadingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LatoBlackTextView messageView;

    public BaseDialogLoadingBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LatoBlackTextView messageView
    ) {
        this.rootLayout = rootLayout;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
