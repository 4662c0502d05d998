package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoBoldTextView;

/**
 * priceText is an AppCompatTextView while titleText is a LatoBoldTextView. Both are final and
 * fixed by the constructor.
 */
public final class ActivityFreeVipBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LatoBoldTextView titleText;

    public ActivityFreeVipBinding(@NonNull ConstraintLayout rootView,
            @NonNull LatoBoldTextView titleText, @NonNull AppCompatTextView priceText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.priceText = priceText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
