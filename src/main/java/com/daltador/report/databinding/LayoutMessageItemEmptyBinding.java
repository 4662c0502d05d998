/*
 * Binds the layout_message_item_empty layout and exposes only its ConstraintLayout root. The
 * inflate overloads inflate the layout, optionally add it to a parent and hand the tree to bind.
 * bind wraps the root without searching for children.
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

/**
 * Empty state of the message lists.
 */
public final class LayoutMessageItemEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutMessageItemEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached below only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_message_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageItemEmptyBinding bind(@NonNull View rootView) {
    // With no child views to find, there is no missing-view path; a root of another type fails the
    // cast.
    return new LayoutMessageItemEmptyBinding((ConstraintLayout) rootView);
  }
}
