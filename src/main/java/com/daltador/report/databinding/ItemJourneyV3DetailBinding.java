/*
 * Wraps the FrameLayout root of item_journey_v3_detail and exposes no child views. inflate builds
 * the tree from R.layout.item_journey_v3_detail, adds it to parent if asked, and calls bind.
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

public final class ItemJourneyV3DetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemJourneyV3DetailBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJourneyV3DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJourneyV3DetailBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for LayoutParams only; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_journey_v3_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJourneyV3DetailBinding bind(@NonNull View rootView) {
    // No id lookups; a root that is not a FrameLayout throws ClassCastException.
    return new ItemJourneyV3DetailBinding((FrameLayout) rootView);
  }
}
