package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoBoldTextView;

/**
 * 支付页面 ViewBinding
 */
public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView paymentList;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final LatoBoldTextView boldText;

  /**
   * Twelve views are passed by position. The four ConstraintLayouts share a type, as do the three
   * image views and the two lists. A swapped argument among them compiles and binds a field to the
   * wrong view.
   */
  public ActivityPaymentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatImageView arrowImage, @NonNull ConstraintLayout topLayout,
      @NonNull ConstraintLayout middleLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull AppCompatImageView badgeImage, @NonNull View divider,
      @NonNull RecyclerView paymentList, @NonNull RecyclerView optionList,
      @NonNull LatoBoldTextView boldText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.badgeImage = badgeImage;
    this.divider = divider;
    this.paymentList = paymentList;
    this.optionList = optionList;
    this.boldText = boldText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the first constructor argument, never topLayout, middleLayout or bottomLayout.
    return rootLayout;
  }
}
