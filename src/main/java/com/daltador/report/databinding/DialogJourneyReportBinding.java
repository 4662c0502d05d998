package com.daltador.report.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Report dialog binding with a submit button, one editable email field, a frame container and a
 * RadioGroup. All references are final and set once.
 */
public final class DialogJourneyReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RadioGroup optionGroup;

  /**
   * Arguments are stored unchecked. A null passed here fails only when the field is first used.
   */
  public DialogJourneyReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton submitButton, @NonNull AppCompatEditText emailInput,
      @NonNull FrameLayout frameContainer, @NonNull RadioGroup optionGroup) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.frameContainer = frameContainer;
    this.optionGroup = optionGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
