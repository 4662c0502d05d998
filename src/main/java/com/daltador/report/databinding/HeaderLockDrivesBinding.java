package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * Exposes the root ConstraintLayout and one LatoRegularTextView for the message.
 */
public final class HeaderLockDrivesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LatoRegularTextView messageText;

  public HeaderLockDrivesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull LatoRegularTextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
