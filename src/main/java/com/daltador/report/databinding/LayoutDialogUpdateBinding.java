package com.daltador.report.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * 升级弹窗包装，对应 layout/layout_dialog_update.xml。
 */
public final class LayoutDialogUpdateBinding implements ViewBinding {

    /**
     * dialogRoot is the view that getRoot returns; there is no separate rootView field.
     */
    @NonNull
    public final FrameLayout dialogRoot;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final LinearLayout progressContainer;

    /**
     * progressBar, percentText and sizeText are independent fields, so setting progress on the bar
     * does not update either text.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView actionText;

    /**
     * All nine views are stored as passed, with no lookup or checks.
     */
    public LayoutDialogUpdateBinding(
            @NonNull FrameLayout dialogRoot,
            @NonNull TextView titleText,
            @NonNull TextView versionText,
            @NonNull AppCompatImageView closeIcon,
            @NonNull LinearLayout progressContainer,
            @NonNull ProgressBar progressBar,
            @NonNull TextView percentText,
            @NonNull TextView sizeText,
            @NonNull TextView actionText
    ) {
        this.dialogRoot = dialogRoot;
        this.titleText = titleText;
        this.versionText = versionText;
        this.closeIcon = closeIcon;
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
        this.percentText = percentText;
        this.sizeText = sizeText;
        this.actionText = actionText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return dialogRoot;
    }

}
