package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * There is no inflate factory here. Callers build this from views already found, and each one is
 * stored as passed.
 */
public final class LayoutPermissionItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * lineId is a plain View, unlike the text fields, which are typed AppCompatTextView.
     */
    @NonNull
    public final View lineId;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvStatus;

    public LayoutPermissionItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView icon,
            @NonNull View lineId,
            @NonNull AppCompatTextView tvDesc,
            @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvStatus) {
        this.rootView = rootView;
        this.icon = icon;
        this.lineId = lineId;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
