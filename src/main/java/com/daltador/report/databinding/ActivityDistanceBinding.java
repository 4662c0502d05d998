package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root and the confirm button. getRoot returns the ConstraintLayout given first.
 */
public final class ActivityDistanceBinding implements ViewBinding {

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final ConstraintLayout rootView;

    public ActivityDistanceBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton confirmButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
