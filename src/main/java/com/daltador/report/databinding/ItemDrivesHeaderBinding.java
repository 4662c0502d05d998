/*
 * Wraps the FrameLayout root of item_drives_header, exposing no child views; inflate builds it
 * from R.layout.item_drives_header and hands it to bind.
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

/**
 * Holds the views of item_drives_header.xml.
 */
public final class ItemDrivesHeaderBinding implements ViewBinding {
  /**
   * Filled by bind's cast of the inflated root.
   */
  @NonNull
  public final FrameLayout rootView;

  public ItemDrivesHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrivesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrivesHeaderBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drives_header, parent, false);
    // attachToParent true needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrivesHeaderBinding bind(@NonNull View rootView) {
    // No child lookups run here, so the only failure is a ClassCastException for a non-FrameLayout
    // root.
    return new ItemDrivesHeaderBinding((FrameLayout) rootView);
  }
}
