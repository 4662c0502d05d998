package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds three type option layouts and a close icon. The option layouts share one type, so which
 * one is first, second or third rests only on constructor argument order.
 */
public final class DialogSelectedcTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout firstTypeLayout;

  @NonNull
  public final ConstraintLayout secondTypeLayout;

  @NonNull
  public final ConstraintLayout thirdTypeLayout;

  @NonNull
  public final AppCompatImageView closeIcon;

  public DialogSelectedcTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstTypeLayout, @NonNull ConstraintLayout secondTypeLayout,
      @NonNull ConstraintLayout thirdTypeLayout, @NonNull AppCompatImageView closeIcon) {
    this.rootView = rootView;
    this.firstTypeLayout = firstTypeLayout;
    this.secondTypeLayout = secondTypeLayout;
    this.thirdTypeLayout = thirdTypeLayout;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
