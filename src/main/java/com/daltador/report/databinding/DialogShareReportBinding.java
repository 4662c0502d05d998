package com.daltador.report.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Same field set as DialogPdfDownloadBinding: a title and three LinearLayout option rows, all
 * fixed at construction.
 */
public final class DialogShareReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout firstOptionLayout;

  @NonNull
  public final LinearLayout secondOptionLayout;

  @NonNull
  public final LinearLayout thirdOptionLayout;

  /**
   * The three option rows share one type, so argument order alone decides which row each field
   * holds.
   */
  public DialogShareReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull LinearLayout firstOptionLayout,
      @NonNull LinearLayout secondOptionLayout, @NonNull LinearLayout thirdOptionLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstOptionLayout = firstOptionLayout;
    this.secondOptionLayout = secondOptionLayout;
    this.thirdOptionLayout = thirdOptionLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
