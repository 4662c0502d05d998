/*
 * Inflates the dialog_invite layout, or wraps a view tree that is already inflated, and keeps
 * typed references to its root ConstraintLayout and to eight views found beneath it by id. Both
 * inflate overloads end in bind, which looks the views up one at a time in a fixed order. It
 * builds the binding only when all eight are present; the first absent id stops the search and is
 * reported in a NullPointerException. Every field is final and set once in the constructor, so an
 * instance never changes which views it points at.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoBlackTextView;
import com.daltador.report.common.base.views.LatoRegularTextView;

public final class DialogInviteBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, kept under its concrete ConstraintLayout type;
   * getRoot returns it as a plain View.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LatoRegularTextView regularText;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LatoRegularTextView regularTextSecond;

  @NonNull
  public final LatoBlackTextView blackText;

  @NonNull
  public final AppCompatTextView tvInviter;

  @NonNull
  public final AppCompatTextView tvInviteRole;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatButton btnCancel;

  public DialogInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LatoRegularTextView regularText, @NonNull ConstraintLayout containerLayout,
      @NonNull LatoRegularTextView regularTextSecond, @NonNull LatoBlackTextView blackText,
      @NonNull AppCompatTextView tvInviter,
      @NonNull AppCompatTextView tvInviteRole,
      @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatButton btnCancel) {
    this.rootView = rootView;
    this.regularText = regularText;
    this.containerLayout = containerLayout;
    this.regularTextSecond = regularTextSecond;
    this.blackText = blackText;
    this.tvInviter = tvInviter;
    this.tvInviteRole = tvInviteRole;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for the root from it
    // without attaching; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_invite, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogInviteBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // Order matters for the error: with regular_text found but container_layout and btn_cancel
      // both absent, the search breaks at container_layout and the message names only that one.
      id = R.id.regular_text;
      // Returns null when no view under rootView carries this id; a view that exists but has
      // another class fails the cast at this assignment with a ClassCastException instead.
      LatoRegularTextView regularText = ViewBindings.findChildViewById(rootView, id);
      if (regularText == null) {
        break missingId;
      }

      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.regular_text_second;
      LatoRegularTextView regularTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (regularTextSecond == null) {
        break missingId;
      }

      id = R.id.black_text;
      LatoBlackTextView blackText = ViewBindings.findChildViewById(rootView, id);
      if (blackText == null) {
        break missingId;
      }

      id = R.id.tv_inviter;
      AppCompatTextView tvInviter = ViewBindings.findChildViewById(rootView, id);
      if (tvInviter == null) {
        break missingId;
      }

      id = R.id.tv_invite_role;
      AppCompatTextView tvInviteRole = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteRole == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast throws ClassCastException
      // unless bind was handed a ConstraintLayout.
      return new DialogInviteBinding((ConstraintLayout) rootView, regularText, containerLayout, regularTextSecond, blackText, tvInviter, tvInviteRole, btnConfirm, btnCancel);
    }
    // Turns the numeric id into its resource name of the form package:id/name, so a missing cancel
    // button yields a name ending in :id/btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is thrown whichever view is missing; only the message text tells
    // them apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
