/*
 * Inflates the dialog_route_time layout or wraps an existing view and binds six views under its
 * root ConstraintLayout, two of them DateWheelLayout widgets. Both inflate overloads pass the root
 * to bind, which resolves the ids in order and throws a NullPointerException naming the first one
 * it cannot find.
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
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

public final class DialogRouteTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * date_wheel and date_wheel_layout are distinct ids, and bind requires each.
   */
  @NonNull
  public final DateWheelLayout dateWheel;

  @NonNull
  public final DateWheelLayout dateWheelLayout;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Argument order mirrors the call in bind; values are stored without null checks.
   */
  public DialogRouteTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView closeIcon,
      @NonNull DateWheelLayout dateWheel,
      @NonNull DateWheelLayout dateWheelLayout,
      @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.dateWheel = dateWheel;
    this.dateWheelLayout = dateWheelLayout;
    this.tvConfirm = tvConfirm;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRouteTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so there is no attachment and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRouteTimeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches when asked and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_route_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRouteTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If date_wheel is missing, the message names it even when tv_confirm or iv_close are also
      // missing, because the search stops at the first failure.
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

      id = R.id.date_wheel;
      DateWheelLayout dateWheel = ViewBindings.findChildViewById(rootView, id);
      if (dateWheel == null) {
        break missingId;
      }

      id = R.id.date_wheel_layout;
      // A view with this id that is not a DateWheelLayout fails this assignment with
      // ClassCastException.
      DateWheelLayout dateWheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateWheelLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // All six are present; the root must be a ConstraintLayout.
      return new DialogRouteTimeBinding((ConstraintLayout) rootView, titleText, closeIcon, dateWheel, dateWheelLayout, tvConfirm, ivClose);
    }
    // Converts the failed id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
