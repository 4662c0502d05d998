/*
 * Wraps the FrameLayout root of item_multi_cost with no child fields; inflate builds it from
 * R.layout.item_multi_cost and passes it to bind.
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
 * Holds the views of item_multi_cost.xml.
 */
public final class ItemMultiCostBinding implements ViewBinding {
  /**
   * Assigned from the cast in bind; no other view is held.
   */
  @NonNull
  public final FrameLayout rootView;

  public ItemMultiCostBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiCostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiCostBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_multi_cost, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiCostBinding bind(@NonNull View rootView) {
    // Fails only by ClassCastException when the root is not a FrameLayout.
    return new ItemMultiCostBinding((FrameLayout) rootView);
  }
}
