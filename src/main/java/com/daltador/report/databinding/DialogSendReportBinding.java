/*
 * Inflates the dialog_send_report layout or wraps an existing view and binds four text views under
 * the root ConstraintLayout: one LatoBlackTextView and three LatoRegularTextViews. Both inflate
 * overloads end in bind, which requires all four ids and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoBlackTextView;
import com.daltador.report.common.base.views.LatoRegularTextView;

public final class DialogSendReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LatoBlackTextView titleText;

  @NonNull
  public final LatoRegularTextView firstText;

  @NonNull
  public final LatoRegularTextView secondText;

  @NonNull
  public final LatoRegularTextView thirdText;

  /**
   * Stores the views as passed by bind, without null checks.
   */
  public DialogSendReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LatoBlackTextView titleText, @NonNull LatoRegularTextView firstText,
      @NonNull LatoRegularTextView secondText, @NonNull LatoRegularTextView thirdText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendReportBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the addView below attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_send_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so a layout missing titleText reports it regardless of the other three.
      id = R.id.titleText;
      // The view with this id must be a LatoBlackTextView, or this assignment throws
      // ClassCastException.
      LatoBlackTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.first_text;
      LatoRegularTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      LatoRegularTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      LatoRegularTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // All four were found; the root must be a ConstraintLayout.
      return new DialogSendReportBinding((ConstraintLayout) rootView, titleText, firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
