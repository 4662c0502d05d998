/*
 * Binds the dialog_add_journey_purpose layout: a ConstraintLayout root with two AppCompatButtons,
 * two AppCompatEditTexts and two FrameLayouts. bind resolves the six ids in declaration order and
 * throws naming the first missing one. Both inflate overloads finish in bind.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

/**
 * 添加行程目的弹窗 ViewBinding
 */
public final class DialogAddJourneyPurposeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * confirmButton and button are distinct AppCompatButton views, under confirm_button and button.
   */
  @NonNull
  public final AppCompatButton confirmButton;

  /**
   * purposeInput and etPurpose are likewise two separate edit texts.
   */
  @NonNull
  public final AppCompatEditText purposeInput;

  /**
   * container and frameLayout are two FrameLayouts, under the container and frame_layout ids.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatEditText etPurpose;

  @NonNull
  public final AppCompatButton button;

  /**
   * Assigns the seven references by position. Same-typed pairs would compile even if swapped, so
   * the order must match the fields.
   */
  public DialogAddJourneyPurposeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatButton confirmButton, @NonNull AppCompatEditText purposeInput,
      @NonNull FrameLayout container,
      @NonNull FrameLayout frameLayout,
      @NonNull AppCompatEditText etPurpose,
      @NonNull AppCompatButton button) {
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
    this.purposeInput = purposeInput;
    this.container = container;
    this.frameLayout = frameLayout;
    this.etPurpose = etPurpose;
    this.button = button;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogAddJourneyPurposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddJourneyPurposeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind. The flag is honoured by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_journey_purpose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddJourneyPurposeBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id set to the failed lookup; the return inside runs only when every view
    // was found.
    missingId: {
      id = R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.purpose_input;
      AppCompatEditText purposeInput = ViewBindings.findChildViewById(rootView, id);
      if (purposeInput == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.et_purpose;
      AppCompatEditText etPurpose = ViewBindings.findChildViewById(rootView, id);
      if (etPurpose == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Requires a ConstraintLayout layout root; another type throws ClassCastException on the
      // cast.
      return new DialogAddJourneyPurposeBinding((ConstraintLayout) rootView, confirmButton, purposeInput, container, frameLayout, etPurpose, button);
    }
    // For example, with only button missing, five lookups pass and the message ends in id/button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
