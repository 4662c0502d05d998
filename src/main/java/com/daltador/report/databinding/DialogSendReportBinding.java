package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoBlackTextView;
import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * Holds the send report dialog's title and three body texts.
 */
public final class DialogSendReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LatoBlackTextView titleText;

  @NonNull
  public final LatoRegularTextView firstText;

  @NonNull
  public final LatoRegularTextView secondText;

  @NonNull
  public final LatoRegularTextView thirdText;

  /**
   * firstText, secondText and thirdText share a type. The compiler cannot catch a reordering, so
   * argument positions must match the field names.
   */
  public DialogSendReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LatoBlackTextView titleText, @NonNull LatoRegularTextView firstText,
      @NonNull LatoRegularTextView secondText, @NonNull LatoRegularTextView thirdText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
