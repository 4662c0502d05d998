/*
 * Creates the binding for np_custom_page_big_native_template_white, keeping only its FrameLayout
 * root; inflate builds the tree and bind wraps it for getRoot to return.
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
 * Holds the views of np_custom_page_big_native_template_white.xml.
 */
public final class NpCustomPageBigNativeTemplateWhiteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public NpCustomPageBigNativeTemplateWhiteBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NpCustomPageBigNativeTemplateWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpCustomPageBigNativeTemplateWhiteBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split from inflating: the inflater only reads parent's layout params, and the
    // addView below, which needs a non-null parent, runs only on request.
    View root = inflater.inflate(R.layout.np_custom_page_big_native_template_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpCustomPageBigNativeTemplateWhiteBinding bind(@NonNull View rootView) {
    // ClassCastException results when rootView is not a FrameLayout.
    return new NpCustomPageBigNativeTemplateWhiteBinding((FrameLayout) rootView);
  }
}
