/*
 * Binds the layout_home_card layout: a ConstraintLayout root with five nested ConstraintLayouts,
 * three image views, three edit texts and a button. Both inflate overloads inflate the layout and
 * pass it to bind. bind resolves all twelve child views in a fixed order and builds the binding
 * from them. Callers read the card's sections, icons, inputs and btnTouch through the public
 * fields, and getRoot gives the whole card.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

/**
 * Views of a home drive card.
 */
public final class LayoutHomeCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAction;

  @NonNull
  public final ConstraintLayout clOption;

  @NonNull
  public final ConstraintLayout clExpandable;

  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final ConstraintLayout clExtra;

  @NonNull
  public final AppCompatImageView ivPrimary;

  @NonNull
  public final AppCompatImageView ivSecondary;

  @NonNull
  public final AppCompatImageView ivTertiary;

  @NonNull
  public final AppCompatEditText etPrimary;

  @NonNull
  public final AppCompatEditText etSecondary;

  @NonNull
  public final AppCompatEditText etTertiary;

  @NonNull
  public final AppCompatButton btnTouch;

  /**
   * The constructor only stores references. It does no lookup itself, so views passed in directly
   * are taken as they are.
   */
  public LayoutHomeCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAction, @NonNull ConstraintLayout clOption, @NonNull ConstraintLayout clExpandable, @NonNull ConstraintLayout clDetail, @NonNull ConstraintLayout clExtra, @NonNull AppCompatImageView ivPrimary, @NonNull AppCompatImageView ivSecondary, @NonNull AppCompatImageView ivTertiary, @NonNull AppCompatEditText etPrimary, @NonNull AppCompatEditText etSecondary, @NonNull AppCompatEditText etTertiary, @NonNull AppCompatButton btnTouch) {
    this.rootView = rootView;
    this.clAction = clAction;
    this.clOption = clOption;
    this.clExpandable = clExpandable;
    this.clDetail = clDetail;
    this.clExtra = clExtra;
    this.ivPrimary = ivPrimary;
    this.ivSecondary = ivSecondary;
    this.ivTertiary = ivTertiary;
    this.etPrimary = etPrimary;
    this.etSecondary = etSecondary;
    this.etTertiary = etTertiary;
    this.btnTouch = btnTouch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCardBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches; attachToParent true adds
    // the root below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCardBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in field order. Each sets id first, so the first null breaks out with id
    // naming that view and the rest are not searched.
    missingId: {
      id = R.id.cl_action;
      ConstraintLayout clAction = ViewBindings.findChildViewById(rootView, id);
      if (clAction == null) {
        break missingId;
      }

      id = R.id.cl_option;
      ConstraintLayout clOption = ViewBindings.findChildViewById(rootView, id);
      if (clOption == null) {
        break missingId;
      }

      id = R.id.cl_expandable;
      ConstraintLayout clExpandable = ViewBindings.findChildViewById(rootView, id);
      if (clExpandable == null) {
        break missingId;
      }

      id = R.id.cl_detail;
      ConstraintLayout clDetail = ViewBindings.findChildViewById(rootView, id);
      if (clDetail == null) {
        break missingId;
      }

      id = R.id.cl_extra;
      ConstraintLayout clExtra = ViewBindings.findChildViewById(rootView, id);
      if (clExtra == null) {
        break missingId;
      }

      id = R.id.iv_primary;
      AppCompatImageView ivPrimary = ViewBindings.findChildViewById(rootView, id);
      if (ivPrimary == null) {
        break missingId;
      }

      id = R.id.iv_secondary;
      AppCompatImageView ivSecondary = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondary == null) {
        break missingId;
      }

      id = R.id.iv_tertiary;
      AppCompatImageView ivTertiary = ViewBindings.findChildViewById(rootView, id);
      if (ivTertiary == null) {
        break missingId;
      }

      id = R.id.et_primary;
      AppCompatEditText etPrimary = ViewBindings.findChildViewById(rootView, id);
      if (etPrimary == null) {
        break missingId;
      }

      id = R.id.et_secondary;
      AppCompatEditText etSecondary = ViewBindings.findChildViewById(rootView, id);
      if (etSecondary == null) {
        break missingId;
      }

      id = R.id.et_tertiary;
      AppCompatEditText etTertiary = ViewBindings.findChildViewById(rootView, id);
      if (etTertiary == null) {
        break missingId;
      }

      id = R.id.btn_touch;
      AppCompatButton btnTouch = ViewBindings.findChildViewById(rootView, id);
      if (btnTouch == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose top view is another type throws
      // ClassCastException instead of the missing-view error.
      return new LayoutHomeCardBinding((ConstraintLayout) rootView, clAction, clOption, clExpandable, clDetail, clExtra, ivPrimary, ivSecondary, ivTertiary, etPrimary, etSecondary, etTertiary, btnTouch);
    }
    // Example: with cl_action and cl_option present but cl_expandable absent, the third lookup
    // breaks with id set to R.id.cl_expandable. The message then ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
