package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

/**
 * Holds the report time dialog's title, close icon and an OptionWheelLayout from the wheelpicker
 * library. The references are final, so a rebuilt view tree needs a new binding.
 */
public final class DialogReportTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final OptionWheelLayout timeWheel;

  public DialogReportTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView closeIcon,
      @NonNull OptionWheelLayout timeWheel) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.timeWheel = timeWheel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
