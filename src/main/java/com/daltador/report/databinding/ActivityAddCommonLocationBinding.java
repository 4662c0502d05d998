package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Final references for the add-common-location screen, set once by the constructor.
 */
public final class ActivityAddCommonLocationBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText nameInput;

    @NonNull
    public final AppCompatButton saveButton;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The order is root, button, input, then title. The button and the input would both type-check
     * as titleText, so that slot is easy to misfill.
     */
    public ActivityAddCommonLocationBinding(@NonNull ConstraintLayout rootView,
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
