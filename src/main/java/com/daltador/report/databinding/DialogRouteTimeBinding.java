package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

/**
 * Holds the route time dialog's title, close icon and one DateWheelLayout. Unlike
 * DialogRouteAllTimeBinding, it has no start or end date text.
 */
public final class DialogRouteTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final DateWheelLayout dateWheel;

  public DialogRouteTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView closeIcon,
      @NonNull DateWheelLayout dateWheel) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.dateWheel = dateWheel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
