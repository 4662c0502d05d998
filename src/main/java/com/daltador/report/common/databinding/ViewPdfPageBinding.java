package com.daltador.report.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds no views and has no inflate method.
 */
public final class ViewPdfPageBinding implements ViewBinding {

    @Override
    @NonNull
    public View getRoot() {
        // No root view is held by this binding.
        return null;
    }
}
