/*
 * Wraps the header_auto layout, whose root is a ConstraintLayout, without any child fields. Both
 * inflate overloads build the tree from R.layout.header_auto and end in bind, which just casts the
 * root.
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

public final class HeaderAutoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public HeaderAutoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAutoBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.header_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAutoBinding bind(@NonNull View rootView) {
    // No lookups run, so bind cannot fail on a missing id; a root of another type throws
    // ClassCastException.
    return new HeaderAutoBinding((ConstraintLayout) rootView);
  }
}
