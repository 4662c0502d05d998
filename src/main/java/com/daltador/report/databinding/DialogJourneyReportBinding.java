/*
 * Inflates the dialog_journey_report layout or wraps an existing view and binds eleven views found
 * by id under its root ConstraintLayout: two buttons, two edit texts, two FrameLayouts, two
 * RadioGroups and three RadioButtons. Both inflate overloads end in bind, which checks the ids one
 * after another and constructs the binding only when every one resolves. The first id that
 * resolves to nothing ends the search and is reported by resource name in a NullPointerException,
 * so a missing view is never silently left null.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

public final class DialogJourneyReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton submitButton;

  /**
   * email_input and et_email are looked up independently and bind requires both, so removing
   * either from the layout makes bind throw.
   */
  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final FrameLayout flClear;

  @NonNull
  public final RadioGroup rgType;

  /**
   * Each RadioButton is looked up from the root on its own, so bind needs it present somewhere
   * under the root, whether or not it sits inside a RadioGroup.
   */
  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbStatistics;

  @NonNull
  public final RadioButton rbDetail;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Parameter order matches the argument list in bind; keep the two in step when views are added
   * or removed.
   */
  public DialogJourneyReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton submitButton, @NonNull AppCompatEditText emailInput,
      @NonNull FrameLayout frameContainer, @NonNull RadioGroup optionGroup,
      @NonNull AppCompatEditText etEmail,
      @NonNull FrameLayout flClear,
      @NonNull RadioGroup rgType,
      @NonNull RadioButton rbAll,
      @NonNull RadioButton rbStatistics,
      @NonNull RadioButton rbDetail,
      @NonNull AppCompatButton btnConfirm) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.frameContainer = frameContainer;
    this.optionGroup = optionGroup;
    this.etEmail = etEmail;
    this.flClear = flClear;
    this.rgType = rgType;
    this.rbAll = rbAll;
    this.rbStatistics = rbStatistics;
    this.rbDetail = rbDetail;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJourneyReportBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJourneyReportBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The later addView does the
    // attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_journey_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure inside bind happens after the optional addView, which leaves the root attached
    // to parent.
    return bind(root);
  }

  @NonNull
  public static DialogJourneyReportBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so that the code after the labelled block can name the view that
    // was missing.
    int id;
    missingId: {
      // Eleven lookups run in this order. For example, if only rb_detail and btn_confirm are
      // missing, the search stops at rb_detail, the earlier of the two.
      id = R.id.submit_button;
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

      id = R.id.option_group;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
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

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_statistics;
      RadioButton rbStatistics = ViewBindings.findChildViewById(rootView, id);
      if (rbStatistics == null) {
        break missingId;
      }

      id = R.id.rb_detail;
      RadioButton rbDetail = ViewBindings.findChildViewById(rootView, id);
      if (rbDetail == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // All lookups succeeded; the root is cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      return new DialogJourneyReportBinding((ConstraintLayout) rootView, submitButton, emailInput, frameContainer, optionGroup, etEmail, flClear, rgType, rbAll, rbStatistics, rbDetail, btnConfirm);
    }
    // The numeric id of the failed lookup becomes a resource name, such as one ending in
    // :id/rb_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
