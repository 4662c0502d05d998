/*
 * Inflates the dialog_selectedc_type layout or wraps an existing view and binds eight views under
 * its root ConstraintLayout: three nested ConstraintLayouts, two image views and three
 * LinearLayouts. Both inflate overloads end in bind, which checks the ids in order and builds the
 * binding only when all eight exist. The first absent one is reported by resource name in a
 * NullPointerException.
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

public final class DialogSelectedcTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id beneath the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout firstTypeLayout;

  @NonNull
  public final ConstraintLayout secondTypeLayout;

  @NonNull
  public final ConstraintLayout thirdTypeLayout;

  /**
   * close_icon and iv_close are separate lookups, so bind fails unless both image views exist.
   */
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llManual;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llTrack;

  /**
   * Parameter order must match the argument list in bind.
   */
  public DialogSelectedcTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstTypeLayout, @NonNull ConstraintLayout secondTypeLayout,
      @NonNull ConstraintLayout thirdTypeLayout, @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llManual,
      @NonNull LinearLayout llAll,
      @NonNull LinearLayout llTrack) {
    this.rootView = rootView;
    this.firstTypeLayout = firstTypeLayout;
    this.secondTypeLayout = secondTypeLayout;
    this.thirdTypeLayout = thirdTypeLayout;
    this.closeIcon = closeIcon;
    this.ivClose = ivClose;
    this.llManual = llManual;
    this.llAll = llAll;
    this.llTrack = llTrack;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectedcTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectedcTypeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; the addView below does when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_selectedc_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectedcTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With first_type_layout found but third_type_layout missing, the search stops there and
      // ll_manual, ll_all and ll_track are not checked.
      id = R.id.first_type_layout;
      ConstraintLayout firstTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstTypeLayout == null) {
        break missingId;
      }

      id = R.id.second_type_layout;
      ConstraintLayout secondTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondTypeLayout == null) {
        break missingId;
      }

      id = R.id.third_type_layout;
      ConstraintLayout thirdTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdTypeLayout == null) {
        break missingId;
      }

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

      id = R.id.ll_manual;
      // A view with this id that is not a LinearLayout fails the cast with ClassCastException
      // instead of reaching the missing-id path.
      LinearLayout llManual = ViewBindings.findChildViewById(rootView, id);
      if (llManual == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.ll_track;
      LinearLayout llTrack = ViewBindings.findChildViewById(rootView, id);
      if (llTrack == null) {
        break missingId;
      }

      // All eight were found; the root cast requires a ConstraintLayout.
      return new DialogSelectedcTypeBinding((ConstraintLayout) rootView, firstTypeLayout, secondTypeLayout, thirdTypeLayout, closeIcon, ivClose, llManual, llAll, llTrack);
    }
    // Maps the failed id to a name, such as one ending in :id/third_type_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
