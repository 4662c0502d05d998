/*
 * Wraps the item_home_empty layout's FrameLayout root and exposes no child views. inflate builds
 * the tree from R.layout.item_home_empty, adds it to parent when requested, and calls bind.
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

public final class ItemHomeEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemHomeEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeEmptyBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attachToRoot false, the inflater sets LayoutParams but leaves the add
    // to the next step, which needs parent non-null.
    View root = inflater.inflate(R.layout.item_home_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeEmptyBinding bind(@NonNull View rootView) {
    // A cast only, with no id lookups; a non-FrameLayout root throws ClassCastException.
    return new ItemHomeEmptyBinding((FrameLayout) rootView);
  }
}
