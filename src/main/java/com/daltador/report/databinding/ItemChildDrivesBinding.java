/*
 * Wraps the item_child_drives layout and exposes just its FrameLayout root. bind performs no ID
 * lookups, so binding cannot fail on a missing child.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

public final class ItemChildDrivesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemChildDrivesBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildDrivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildDrivesBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params,
    // and addView follows only on request.
    View root = inflater.inflate(R.layout.item_child_drives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildDrivesBinding bind(@NonNull View rootView) {
    // The root is cast straight to FrameLayout, and a different root type throws
    // ClassCastException.
    return new ItemChildDrivesBinding((FrameLayout) rootView);
  }
}
