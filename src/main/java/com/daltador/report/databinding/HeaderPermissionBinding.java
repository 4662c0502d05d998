/*
 * Wraps the header_permission layout's ConstraintLayout root with no child fields; inflate builds
 * the tree from R.layout.header_permission and passes it to bind.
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

public final class HeaderPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public HeaderPermissionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPermissionBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; when attachToParent is true it must also be non-null for
    // addView.
    View root = inflater.inflate(R.layout.header_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPermissionBinding bind(@NonNull View rootView) {
    // bind performs no lookups and cannot raise the missing-view error; a root that is not a
    // ConstraintLayout throws ClassCastException.
    return new HeaderPermissionBinding((ConstraintLayout) rootView);
  }
}
