/*
 * Inflates the dialog_report_time layout or wraps an existing view, binding six views under the
 * root ConstraintLayout, two of them OptionWheelLayout widgets from the wheel picker library. Both
 * inflate overloads end in bind, which resolves the ids in order. It either builds the binding or
 * throws a NullPointerException naming the first id it did not find.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

public final class DialogReportTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * time_wheel and wheel_year are separate lookups; bind fails unless both OptionWheelLayout views
   * exist.
   */
  @NonNull
  public final OptionWheelLayout timeWheel;

  @NonNull
  public final OptionWheelLayout wheelYear;

  @NonNull
  public final AppCompatTextView tvByYear;

  @NonNull
  public final AppCompatImageView ivByCustom;

  /**
   * Parameter order matches the call in bind; keep them aligned when views change.
   */
  public DialogReportTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView closeIcon,
      @NonNull OptionWheelLayout timeWheel,
      @NonNull OptionWheelLayout wheelYear,
      @NonNull AppCompatTextView tvByYear,
      @NonNull AppCompatImageView ivByCustom) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.timeWheel = timeWheel;
    this.wheelYear = wheelYear;
    this.tvByYear = tvByYear;
    this.ivByCustom = ivByCustom;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportTimeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The explicit addView does that when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_report_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If close_icon is found but time_wheel is not, the search stops at time_wheel and
      // wheel_year is never looked up.
      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.time_wheel;
      // A view with this id that is not an OptionWheelLayout fails this assignment with
      // ClassCastException.
      OptionWheelLayout timeWheel = ViewBindings.findChildViewById(rootView, id);
      if (timeWheel == null) {
        break missingId;
      }

      id = R.id.wheel_year;
      OptionWheelLayout wheelYear = ViewBindings.findChildViewById(rootView, id);
      if (wheelYear == null) {
        break missingId;
      }

      id = R.id.tv_by_year;
      AppCompatTextView tvByYear = ViewBindings.findChildViewById(rootView, id);
      if (tvByYear == null) {
        break missingId;
      }

      id = R.id.iv_by_custom;
      AppCompatImageView ivByCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivByCustom == null) {
        break missingId;
      }

      // All six were found; the root cast needs a ConstraintLayout.
      return new DialogReportTimeBinding((ConstraintLayout) rootView, titleText, closeIcon, timeWheel, wheelYear, tvByYear, ivByCustom);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
