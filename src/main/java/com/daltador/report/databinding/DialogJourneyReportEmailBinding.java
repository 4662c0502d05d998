/*
 * Inflates the dialog_journey_report_email layout or wraps an existing view and binds six views
 * found by id under its root ConstraintLayout. Each inflate overload passes the root to bind,
 * which resolves the ids in order. It either returns a binding holding all six or throws a
 * NullPointerException naming the first id it could not find.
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

public final class DialogJourneyReportEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final FrameLayout flClear;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Arguments arrive in the order bind supplies them and are stored unchecked, so a direct caller
   * must pass real views itself.
   */
  public DialogJourneyReportEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton submitButton, @NonNull AppCompatEditText emailInput,
      @NonNull FrameLayout frameContainer,
      @NonNull AppCompatEditText etEmail,
      @NonNull FrameLayout flClear,
      @NonNull AppCompatButton btnConfirm) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.frameContainer = frameContainer;
    this.etEmail = etEmail;
    this.flClear = flClear;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJourneyReportEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so there are no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJourneyReportEmailBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout params; attaching
    // happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_journey_report_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJourneyReportEmailBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it identifies the missing view.
    int id;
    missingId: {
      // If submit_button is present but email_input is not, the search ends at email_input and
      // later views such as btn_confirm are never checked.
      id = R.id.submit_button;
      // A null result means no view with that id exists under rootView; a view of the wrong class
      // fails the implicit cast here with ClassCastException.
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.email_input;
      AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.fl_clear;
      FrameLayout flClear = ViewBindings.findChildViewById(rootView, id);
      if (flClear == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root must be a ConstraintLayout for this
      // cast.
      return new DialogJourneyReportEmailBinding((ConstraintLayout) rootView, submitButton, emailInput, frameContainer, etEmail, flClear, btnConfirm);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
