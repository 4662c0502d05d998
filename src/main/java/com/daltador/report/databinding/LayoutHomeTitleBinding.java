package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoBlackTextView;

public final class LayoutHomeTitleBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final LatoBlackTextView titleText;

  /**
   * Arguments are positional, and rootLayout must be the top view of the layout, since getRoot
   * hands it to callers to attach.
   */
  public LayoutHomeTitleBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider,
      @NonNull LatoBlackTextView titleText) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
