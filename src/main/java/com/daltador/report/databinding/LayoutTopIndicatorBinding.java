package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * View references for the top indicator: a divider and three text views, all final and set once by
 * the constructor.
 */
public final class LayoutTopIndicatorBinding implements ViewBinding {

    @NonNull public final View divider;
    @NonNull public final LatoRegularTextView firstText;
    @NonNull public final LatoRegularTextView secondText;
    @NonNull public final LatoRegularTextView thirdText;
    @NonNull public final ConstraintLayout rootLayout;

    /**
     * Arguments take the root first, then the divider, then the texts in order, which differs from
     * the field order.
     */
    public LayoutTopIndicatorBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider, @NonNull LatoRegularTextView firstText, @NonNull LatoRegularTextView secondText, @NonNull LatoRegularTextView thirdText) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
