package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.daltador.report.common.base.views.LatoBoldTextView;

/**
 * Route time dialog binding with a DateWheelLayout plus separate startDateText and endDateText
 * views, alongside a title and close icon.
 */
public final class DialogRouteAllTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final DateWheelLayout dateWheel;

  @NonNull
  public final LatoBoldTextView startDateText;

  @NonNull
  public final LatoBoldTextView endDateText;

  /**
   * startDateText and endDateText share a type, so swapping those arguments compiles and puts the
   * start date view in the end field.
   */
  public DialogRouteAllTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView closeIcon,
      @NonNull DateWheelLayout dateWheel, @NonNull LatoBoldTextView startDateText,
      @NonNull LatoBoldTextView endDateText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.dateWheel = dateWheel;
    this.startDateText = startDateText;
    this.endDateText = endDateText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
