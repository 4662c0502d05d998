/*
 * Inflates the dialog_mode_message layout or wraps an existing view and binds ten views found by
 * id under its root ConstraintLayout. Both inflate overloads end in bind, which resolves the ids
 * in a fixed order and returns a binding only if all ten exist. Otherwise the first id that
 * resolves to nothing is turned into its resource name and thrown in a NullPointerException.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

public final class DialogModeMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Typed as plain TextView, so the matching layout view may be any TextView subclass.
   */
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatButton btnCancel;

  /**
   * Held as an AppCompatImageView; the view with id btn_close must be of that class or a subclass
   * for the cast in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView tvConfirm;

  /**
   * Parameter order mirrors the argument list in bind; change both together when views change.
   */
  public DialogModeMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatImageView iconImage, @NonNull TextView primaryText,
      @NonNull TextView secondaryText,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatTextView tvConfirm) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModeMessageBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is the separate addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_mode_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup leaves the root in parent.
    return bind(root);
  }

  @NonNull
  public static DialogModeMessageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which the code after the block reports when a lookup
    // fails.
    int id;
    missingId: {
      // Ten lookups run in order. If tvTitle and tv_confirm are both missing, the search stops at
      // tvTitle and the message names it.
      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      // A view with this id that is not an AppCompatImageView fails here with ClassCastException
      // rather than taking the missing-id path.
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Every lookup succeeded; the root cast demands a ConstraintLayout.
      return new DialogModeMessageBinding((ConstraintLayout) rootView, titleText, subtitleText, iconImage, primaryText, secondaryText, tvTitle, tvMessage, btnCancel, btnClose, tvConfirm);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
