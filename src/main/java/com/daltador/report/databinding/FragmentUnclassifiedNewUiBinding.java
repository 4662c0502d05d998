/*
 * Wraps the fragment_unclassified_new_ui layout, whose root must be a FrameLayout, and exposes
 * only that root. bind checks no children, so it can fail only through the root cast.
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

public final class FragmentUnclassifiedNewUiBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentUnclassifiedNewUiBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnclassifiedNewUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnclassifiedNewUiBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, and addView below attaches the root
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_unclassified_new_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnclassifiedNewUiBinding bind(@NonNull View rootView) {
    // This casts the root directly, and the cast throws ClassCastException if the layout's root is
    // not a FrameLayout.
    return new FragmentUnclassifiedNewUiBinding((FrameLayout) rootView);
  }
}
