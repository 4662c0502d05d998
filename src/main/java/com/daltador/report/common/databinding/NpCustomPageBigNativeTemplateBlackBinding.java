/*
 * Wraps the FrameLayout root of np_custom_page_big_native_template_black in a binding with no
 * child fields; both inflate overloads route the new view through bind.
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
 * Holds the views of np_custom_page_big_native_template_black.xml.
 */
public final class NpCustomPageBigNativeTemplateBlackBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public NpCustomPageBigNativeTemplateBlackBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NpCustomPageBigNativeTemplateBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpCustomPageBigNativeTemplateBlackBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the inflated root without attaching it; the addView below
    // attaches only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.np_custom_page_big_native_template_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpCustomPageBigNativeTemplateBlackBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    return new NpCustomPageBigNativeTemplateBlackBinding((FrameLayout) rootView);
  }
}
