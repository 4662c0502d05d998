/*
 * Wraps the item_stick_drives layout and exposes just its FrameLayout root. bind does no ID
 * lookups, so it never reports a missing child view.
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

public final class ItemStickDrivesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemStickDrivesBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickDrivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickDrivesBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params here, and the root is attached only through the
    // conditional addView below.
    View root = inflater.inflate(R.layout.item_stick_drives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickDrivesBinding bind(@NonNull View rootView) {
    // The root is cast directly, and a root of any other type throws ClassCastException.
    return new ItemStickDrivesBinding((FrameLayout) rootView);
  }
}
