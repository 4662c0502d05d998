/*
 * Binds the header_permission_drives layout, a ConstraintLayout root with a btn_open button. The
 * inflate overloads inflate the layout, optionally add it to a parent and hand it to bind. bind
 * looks up btn_open under the root and returns the pair as a new binding. The caller shows getRoot
 * and reacts to btnOpen.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

/**
 * Header card that asks for the missing permissions.
 */
public final class HeaderPermissionDrivesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOpen;

  public HeaderPermissionDrivesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnOpen) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPermissionDrivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPermissionDrivesBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attaching is done separately below. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.header_permission_drives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPermissionDrivesBinding bind(@NonNull View rootView) {
    int id;
    // The lookup records its id before searching, so when the button is absent the exception below
    // can report exactly which id was missing.
    missingId: {
      id = R.id.btn_open;
      AppCompatButton btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this binding only works on a tree whose top view
      // has that type.
      return new HeaderPermissionDrivesBinding((ConstraintLayout) rootView, btnOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
