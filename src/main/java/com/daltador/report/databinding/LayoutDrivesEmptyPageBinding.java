package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutDrivesEmptyPageBinding implements ViewBinding {

    /**
     * This field is not final and no constructor sets it, so it must be assigned before getRoot is
     * called.
     */
    @NonNull
    public ConstraintLayout rootLayout;

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
