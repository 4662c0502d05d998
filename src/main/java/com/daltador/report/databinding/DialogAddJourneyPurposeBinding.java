package com.daltador.report.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 添加行程目的弹窗 ViewBinding
 */
public final class DialogAddJourneyPurposeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatEditText purposeInput;

  @NonNull
  public final FrameLayout container;

  /**
   * Every parameter has its own type, so misordering fails to compile.
   */
  public DialogAddJourneyPurposeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatButton confirmButton, @NonNull AppCompatEditText purposeInput,
      @NonNull FrameLayout container) {
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
    this.purposeInput = purposeInput;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root is the ConstraintLayout, not the FrameLayout held in container.
    return rootLayout;
  }
}
