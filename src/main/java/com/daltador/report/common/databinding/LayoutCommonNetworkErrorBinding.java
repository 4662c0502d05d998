/*
 * Inflates layout_common_network_error and wraps its FrameLayout root, the binding's only field;
 * inflate hands the view to bind, and getRoot returns it unchanged.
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
 * Holds the views of layout_common_network_error.xml.
 */
public final class LayoutCommonNetworkErrorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LayoutCommonNetworkErrorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root comes back detached and with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_network_error, parent, false);
    // The root is added here only on request, and only with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonNetworkErrorBinding bind(@NonNull View rootView) {
    // No children are looked up, so a non-FrameLayout root, through ClassCastException, is the
    // only failure.
    return new LayoutCommonNetworkErrorBinding((FrameLayout) rootView);
  }
}
