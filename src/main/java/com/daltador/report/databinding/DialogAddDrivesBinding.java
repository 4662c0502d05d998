/*
 * Binds the dialog_add_drives layout: a ConstraintLayout root with three nested ConstraintLayouts,
 * two AppCompatImageViews and three LinearLayouts. bind looks up the eight children by id in
 * declaration order and builds the binding only if all are present. Otherwise it throws with the
 * name of the first missing id.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

/**
 * 添加行程弹窗 ViewBinding
 */
public final class DialogAddDrivesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ConstraintLayout thirdLayout;

  /**
   * closeIcon and ivClose are two separate image views, with the ids close_icon and iv_close.
   */
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Three LinearLayouts found by the ll_manual, ll_all and ll_placed ids.
   */
  @NonNull
  public final LinearLayout llManual;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llPlaced;

  /**
   * Assigns nine references by position. Fields of the same type can be swapped without a compile
   * error, so the order must follow the fields.
   */
  public DialogAddDrivesBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull ConstraintLayout thirdLayout, @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llManual,
      @NonNull LinearLayout llAll,
      @NonNull LinearLayout llPlaced) {
    this.rootLayout = rootLayout;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.closeIcon = closeIcon;
    this.ivClose = ivClose;
    this.llManual = llManual;
    this.llAll = llAll;
    this.llPlaced = llPlaced;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogAddDrivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddDrivesBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attachment is done by hand so that bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.dialog_add_drives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddDrivesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming it; completing the block means returning the
    // binding.
    missingId: {
      id = R.id.first_layout;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.third_layout;
      ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      // Both close ids are required, and close_icon is checked before iv_close.
      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The LinearLayouts come last, so their absence is reported only when all the layouts and
      // images above are present.
      id = R.id.ll_manual;
      LinearLayout llManual = ViewBindings.findChildViewById(rootView, id);
      if (llManual == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.ll_placed;
      LinearLayout llPlaced = ViewBindings.findChildViewById(rootView, id);
      if (llPlaced == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout layout root, otherwise it throws
      // ClassCastException.
      return new DialogAddDrivesBinding((ConstraintLayout) rootView, firstLayout, secondLayout, thirdLayout, closeIcon, ivClose, llManual, llAll, llPlaced);
    }
    // For example, if ll_all is missing and the rest are present, six lookups pass, id is
    // R.id.ll_all and the message ends in id/ll_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
