package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoBlackTextView;
import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * Invite dialog binding. rootView and containerLayout are both ConstraintLayout, but getRoot()
 * returns only rootView.
 */
public final class DialogInviteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LatoRegularTextView regularText;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LatoRegularTextView regularTextSecond;

  @NonNull
  public final LatoBlackTextView blackText;

  /**
   * regularText and regularTextSecond share a type, so passing them in swapped order still
   * compiles.
   */
  public DialogInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LatoRegularTextView regularText, @NonNull ConstraintLayout containerLayout,
      @NonNull LatoRegularTextView regularTextSecond, @NonNull LatoBlackTextView blackText) {
    this.rootView = rootView;
    this.regularText = regularText;
    this.containerLayout = containerLayout;
    this.regularTextSecond = regularTextSecond;
    this.blackText = blackText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
