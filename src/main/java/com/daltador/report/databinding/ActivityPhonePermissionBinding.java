package com.daltador.report.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 手机权限说明页面 ViewBinding
 */
public final class ActivityPhonePermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView firstStepText;

  @NonNull
  public final AppCompatTextView secondStepText;

  @NonNull
  public final AppCompatTextView thirdStepText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final ConstraintLayout itemLayoutOne;

  @NonNull
  public final ConstraintLayout itemLayoutTwo;

  @NonNull
  public final ConstraintLayout itemLayoutThree;

  @NonNull
  public final ConstraintLayout itemLayoutFour;

  @NonNull
  public final ConstraintLayout itemLayoutFive;

  @NonNull
  public final ConstraintLayout itemLayoutSix;

  @NonNull
  public final ConstraintLayout itemLayoutSeven;

  @NonNull
  public final ConstraintLayout itemLayoutEight;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Sixteen views are passed by position. Nine are ConstraintLayout and six are AppCompatTextView,
   * so the compiler cannot catch an argument put in the wrong slot. Callers must keep exactly this
   * order.
   */
  public ActivityPhonePermissionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView descriptionText,
      @NonNull AppCompatTextView firstStepText, @NonNull AppCompatTextView secondStepText,
      @NonNull AppCompatTextView thirdStepText, @NonNull AppCompatTextView footerText,
      @NonNull ConstraintLayout itemLayoutOne, @NonNull ConstraintLayout itemLayoutTwo,
      @NonNull ConstraintLayout itemLayoutThree, @NonNull ConstraintLayout itemLayoutFour,
      @NonNull ConstraintLayout itemLayoutFive, @NonNull ConstraintLayout itemLayoutSix,
      @NonNull ConstraintLayout itemLayoutSeven, @NonNull ConstraintLayout itemLayoutEight,
      @NonNull FrameLayout frameContainer) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.firstStepText = firstStepText;
    this.secondStepText = secondStepText;
    this.thirdStepText = thirdStepText;
    this.footerText = footerText;
    this.itemLayoutOne = itemLayoutOne;
    this.itemLayoutTwo = itemLayoutTwo;
    this.itemLayoutThree = itemLayoutThree;
    this.itemLayoutFour = itemLayoutFour;
    this.itemLayoutFive = itemLayoutFive;
    this.itemLayoutSix = itemLayoutSix;
    this.itemLayoutSeven = itemLayoutSeven;
    this.itemLayoutEight = itemLayoutEight;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root is the first ConstraintLayout argument, not any of the eight item layouts.
    return rootLayout;
  }
}
