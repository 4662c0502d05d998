/*
 * Inflates view_flow_layout and wraps its FrameLayout root, the binding's only reference; inflate
 * passes the view to bind, and getRoot returns it.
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
 * Holds the views of view_flow_layout.xml.
 */
public final class ViewFlowLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ViewFlowLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root comes back detached with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_flow_layout, parent, false);
    // The root is added only when attachToParent is true, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlowLayoutBinding bind(@NonNull View rootView) {
    // ClassCastException if the root is not a FrameLayout.
    return new ViewFlowLayoutBinding((FrameLayout) rootView);
  }
}
