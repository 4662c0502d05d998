/*
 * Wraps the item_home_journey layout, whose FrameLayout root has no child views to look up. Both
 * inflate overloads end in bind, which only casts the root. A layout whose root is not a
 * FrameLayout therefore fails there with ClassCastException.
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

public final class ItemHomeJourneyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemHomeJourneyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeJourneyBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps root as the layout's own root. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_home_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeJourneyBinding bind(@NonNull View rootView) {
    return new ItemHomeJourneyBinding((FrameLayout) rootView);
  }
}
