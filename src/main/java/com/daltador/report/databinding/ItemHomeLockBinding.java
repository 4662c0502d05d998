/*
 * Wraps the FrameLayout root of item_home_lock without any child fields; inflate creates it from
 * R.layout.item_home_lock and passes it to bind.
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

public final class ItemHomeLockBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemHomeLockBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLockBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_lock, parent, false);
    // Called only when attachToParent is true; parent must then be non-null or this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLockBinding bind(@NonNull View rootView) {
    // No lookups happen, so no missing-view error is possible; the cast throws ClassCastException
    // for any other root type.
    return new ItemHomeLockBinding((FrameLayout) rootView);
  }
}
