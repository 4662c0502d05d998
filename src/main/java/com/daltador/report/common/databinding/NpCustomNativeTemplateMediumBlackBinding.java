/*
 * Supplies the binding for np_custom_native_template_medium_black, whose single field is the
 * FrameLayout root; inflate creates the tree, bind wraps it and getRoot returns it.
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
 * Holds the views of np_custom_native_template_medium_black.xml.
 */
public final class NpCustomNativeTemplateMediumBlackBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public NpCustomNativeTemplateMediumBlackBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NpCustomNativeTemplateMediumBlackBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpCustomNativeTemplateMediumBlackBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the root is added below only on request, and
    // addView then needs parent to be non-null.
    View root = inflater.inflate(R.layout.np_custom_native_template_medium_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpCustomNativeTemplateMediumBlackBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless the root is a FrameLayout.
    return new NpCustomNativeTemplateMediumBlackBinding((FrameLayout) rootView);
  }
}
