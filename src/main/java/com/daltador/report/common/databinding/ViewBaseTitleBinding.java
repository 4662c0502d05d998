/*
 * Gives view_base_title a binding holding only its FrameLayout root; both inflate overloads funnel
 * into bind, and getRoot returns that root.
 */
package com.daltador.report.common.databinding;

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
 * Holds the views of view_base_title.xml.
 */
public final class ViewBaseTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ViewBaseTitleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here; attaching happens below on request and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.view_base_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBaseTitleBinding bind(@NonNull View rootView) {
    // A non-FrameLayout root throws ClassCastException.
    return new ViewBaseTitleBinding((FrameLayout) rootView);
  }
}
