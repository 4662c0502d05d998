package com.daltador.report.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * Final references for the detection screen, assigned once in the constructor.
 */
public final class ActivityDetectionBinding implements ViewBinding {

    @NonNull
    public final LatoRegularTextView descriptionText;

    @NonNull
    public final SwitchCompat detectionSwitch;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LatoRegularTextView titleText;

    /**
     * titleText and descriptionText share a type. Passing them in reverse order compiles and swaps
     * which view each field names.
     */
    public ActivityDetectionBinding(@NonNull LinearLayout rootView,
            @NonNull SwitchCompat detectionSwitch, @NonNull LatoRegularTextView titleText,
            @NonNull LatoRegularTextView descriptionText) {
        this.rootView = rootView;
        this.detectionSwitch = detectionSwitch;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
