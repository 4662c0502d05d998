package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Same shape as ActivityAddCommonLocationBinding. The two are separate types, so one cannot be
 * passed where the other is expected.
 */
public final class ActivityAddClassifiedLocationBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText nameInput;

    @NonNull
    public final AppCompatButton saveButton;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * AppCompatButton and AppCompatEditText both extend AppCompatTextView, so either would compile
     * in the titleText slot.
     */
    public ActivityAddClassifiedLocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton saveButton, @NonNull AppCompatEditText nameInput,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
