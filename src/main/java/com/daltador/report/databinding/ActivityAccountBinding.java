package com.daltador.report.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * Final view references for the account screen, fixed at construction.
 */
public final class ActivityAccountBinding implements ViewBinding {

    @NonNull
    public final AppCompatButton logoutButton;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout firstContainer;

    @NonNull
    public final ConstraintLayout secondContainer;

    @NonNull
    public final ConstraintLayout thirdContainer;

    @NonNull
    public final LatoRegularTextView textFive;

    @NonNull
    public final LatoRegularTextView textFour;

    @NonNull
    public final LatoRegularTextView textOne;

    @NonNull
    public final LatoRegularTextView textThree;

    @NonNull
    public final LatoRegularTextView textTwo;

    /**
     * The parameter order differs from the field declaration order. Three ConstraintLayout and
     * five LatoRegularTextView arguments are interchangeable to the compiler, so a misordered call
     * compiles and binds the wrong view.
     */
    public ActivityAccountBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton logoutButton, @NonNull ConstraintLayout firstContainer,
            @NonNull ConstraintLayout secondContainer, @NonNull ConstraintLayout thirdContainer,
            @NonNull LatoRegularTextView textOne, @NonNull LatoRegularTextView textTwo,
            @NonNull LatoRegularTextView textThree, @NonNull LatoRegularTextView textFour,
            @NonNull LatoRegularTextView textFive) {
        this.rootView = rootView;
        this.logoutButton = logoutButton;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    /**
     * Returns the LinearLayout passed first to the constructor, never one of the containers.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
