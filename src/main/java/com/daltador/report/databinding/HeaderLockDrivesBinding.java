/*
 * Binds the header_lock_drives layout, a ConstraintLayout root whose fields hold a
 * LatoRegularTextView, an AppCompatButton, an AppCompatImageView and an AppCompatTextView. inflate
 * builds the tree from R.layout.header_lock_drives and calls bind. bind looks up its required
 * children by id in order and throws a NullPointerException naming the first one it cannot find.
 * The constructor keeps the views behind the four fields.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoRegularTextView;

public final class HeaderLockDrivesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LatoRegularTextView messageText;

  @NonNull
  public final AppCompatButton btnUnlock;

  @NonNull
  public final AppCompatImageView ivStartButton;

  @NonNull
  public final AppCompatTextView message;

  /**
   * Parameter order must match the constructor call at the end of bind.
   */
  public HeaderLockDrivesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull LatoRegularTextView messageText,
      @NonNull AppCompatButton btnUnlock,
      @NonNull AppCompatImageView ivStartButton,
      @NonNull AppCompatTextView message) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.btnUnlock = btnUnlock;
    this.ivStartButton = ivStartButton;
    this.message = message;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLockDrivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLockDrivesBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root LayoutParams; the add below runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.header_lock_drives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLockDrivesBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so it names the missing view after a break.
    int id;
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Example: if the first lookup succeeds but message_text is absent, the lookups for
      // btn_unlock, iv_start_button and message are skipped and the error names message_text.
      id = R.id.message_text;
      LatoRegularTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.btn_unlock;
      AppCompatButton btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.iv_start_button;
      AppCompatImageView ivStartButton = ViewBindings.findChildViewById(rootView, id);
      if (ivStartButton == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, otherwise ClassCastException.
      return new HeaderLockDrivesBinding((ConstraintLayout) rootView, button, messageText, btnUnlock, ivStartButton, message);
    }
    // Turns id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
