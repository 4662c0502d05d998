package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoBlackTextView;
import com.daltador.report.widget.CountDownTextView;

/**
 * Final references for the login form. The root and formContainer are both ConstraintLayout.
 */
public final class ActivityLoginBinding implements ViewBinding {

    @NonNull
    public final AppCompatEditText codeInput;

    @NonNull
    public final CountDownTextView countDownText;

    @NonNull
    public final ConstraintLayout formContainer;

    @NonNull
    public final View dividerFirst;

    @NonNull
    public final View dividerSecond;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final AppCompatButton loginButton;

    @NonNull
    public final AppCompatEditText phoneInput;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LatoBlackTextView subtitleText;

    @NonNull
    public final LatoBlackTextView titleText;

    /**
     * Positional arguments repeat types: two ConstraintLayout, two AppCompatEditText for phone and
     * code, two LatoBlackTextView, and two plain View dividers. A View slot accepts any view, so
     * swaps within these compile unnoticed.
     */
    public ActivityLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull CountDownTextView countDownText, @NonNull AppCompatButton loginButton,
            @NonNull ConstraintLayout formContainer, @NonNull AppCompatEditText phoneInput,
            @NonNull AppCompatEditText codeInput, @NonNull AppCompatImageView logoImage,
            @NonNull LatoBlackTextView titleText, @NonNull LatoBlackTextView subtitleText,
            @NonNull View dividerFirst, @NonNull View dividerSecond) {
        this.rootView = rootView;
        this.countDownText = countDownText;
        this.loginButton = loginButton;
        this.formContainer = formContainer;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerFirst = dividerFirst;
        this.dividerSecond = dividerSecond;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
