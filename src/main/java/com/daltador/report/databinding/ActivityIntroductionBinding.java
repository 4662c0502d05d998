package com.daltador.report.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * The root is a FrameLayout and getRoot returns it. descriptionText is the only other view
 * reference kept.
 */
public final class ActivityIntroductionBinding implements ViewBinding {

    @NonNull
    public final LatoRegularTextView descriptionText;

    @NonNull
    public final FrameLayout rootLayout;

    public ActivityIntroductionBinding(@NonNull FrameLayout rootLayout,
            @NonNull LatoRegularTextView descriptionText) {
        this.rootLayout = rootLayout;
        this.descriptionText = descriptionText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
