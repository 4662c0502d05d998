/*
 * Inflates the dialog_share_report layout or wraps an existing view and binds a title text view
 * and three LinearLayouts under the root ConstraintLayout. Each inflate overload hands its root to
 * bind, which resolves the four ids in order and throws a NullPointerException naming the first
 * that is absent.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

public final class DialogShareReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Each option layout is its own lookup, so all three must exist for bind to succeed.
   */
  @NonNull
  public final LinearLayout firstOptionLayout;

  @NonNull
  public final LinearLayout secondOptionLayout;

  @NonNull
  public final LinearLayout thirdOptionLayout;

  public DialogShareReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull LinearLayout firstOptionLayout,
      @NonNull LinearLayout secondOptionLayout, @NonNull LinearLayout thirdOptionLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstOptionLayout = firstOptionLayout;
    this.secondOptionLayout = secondOptionLayout;
    this.thirdOptionLayout = thirdOptionLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareReportBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_share_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A failure in bind comes after any attachment, leaving the root in parent.
    return bind(root);
  }

  @NonNull
  public static DialogShareReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If first_option_layout is missing, the later layouts are not checked and the message names
      // first_option_layout.
      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.first_option_layout;
      LinearLayout firstOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionLayout == null) {
        break missingId;
      }

      id = R.id.second_option_layout;
      LinearLayout secondOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionLayout == null) {
        break missingId;
      }

      id = R.id.third_option_layout;
      LinearLayout thirdOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionLayout == null) {
        break missingId;
      }

      // All four were found; the root cast requires a ConstraintLayout.
      return new DialogShareReportBinding((ConstraintLayout) rootView, titleText, firstOptionLayout, secondOptionLayout, thirdOptionLayout);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
