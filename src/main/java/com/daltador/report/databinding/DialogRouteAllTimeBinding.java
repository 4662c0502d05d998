/*
 * Inflates the dialog_route_all_time layout or wraps an existing view and binds ten views under
 * its root ConstraintLayout, including two DateWheelLayout widgets from the wheel picker library.
 * Both inflate overloads end in bind, which resolves the ids in a fixed order and builds the
 * binding only when all ten exist. Otherwise the first missing id is converted to its resource
 * name and thrown in a NullPointerException, so no field is ever left null.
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
import com.daltador.report.common.base.views.LatoBoldTextView;

public final class DialogRouteAllTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * date_wheel and date_wheel_layout are looked up separately, so bind requires both
   * DateWheelLayout views.
   */
  @NonNull
  public final DateWheelLayout dateWheel;

  /**
   * Typed as LatoBoldTextView, so the views with ids start_date_text and end_date_text must be of
   * that class for the casts in bind.
   */
  @NonNull
  public final LatoBoldTextView startDateText;

  @NonNull
  public final LatoBoldTextView endDateText;

  @NonNull
  public final AppCompatTextView tvStartDate;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final DateWheelLayout dateWheelLayout;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Parameter order matches the argument list in bind; change both together.
   */
  public DialogRouteAllTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView closeIcon,
      @NonNull DateWheelLayout dateWheel, @NonNull LatoBoldTextView startDateText,
      @NonNull LatoBoldTextView endDateText,
      @NonNull AppCompatTextView tvStartDate,
      @NonNull AppCompatTextView tvEndDate,
      @NonNull DateWheelLayout dateWheelLayout,
      @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.dateWheel = dateWheel;
    this.startDateText = startDateText;
    this.endDateText = endDateText;
    this.tvStartDate = tvStartDate;
    this.tvEndDate = tvEndDate;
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
  public static DialogRouteAllTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRouteAllTimeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; the addView below attaches
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_route_all_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view leaves the root already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogRouteAllTimeBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it names the lookup that failed.
    int id;
    missingId: {
      // Ten lookups run in this order. For example, with tv_end_date and iv_close both missing,
      // the search stops at tv_end_date.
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

      id = R.id.start_date_text;
      // A view with this id whose class is not LatoBoldTextView fails here with
      // ClassCastException.
      LatoBoldTextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.end_date_text;
      LatoBoldTextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      AppCompatTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.date_wheel_layout;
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

      // Reached only when all ten were found; the root must be a ConstraintLayout.
      return new DialogRouteAllTimeBinding((ConstraintLayout) rootView, titleText, closeIcon, dateWheel, startDateText, endDateText, tvStartDate, tvEndDate, dateWheelLayout, tvConfirm, ivClose);
    }
    // Maps the failed id to a name, such as one ending in :id/tv_end_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
