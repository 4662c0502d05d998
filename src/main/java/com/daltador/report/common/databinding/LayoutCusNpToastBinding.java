/*
 * Gives layout_cus_np_toast a binding whose one field is the FrameLayout root; inflate builds the
 * views, bind wraps them, and getRoot returns the root.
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
 * Holds the views of layout_cus_np_toast.xml.
 */
public final class LayoutCusNpToastBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LayoutCusNpToastBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCusNpToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCusNpToastBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params to the inflater, but attaching is left to the addView call
    // below, which throws if parent is null.
    View root = inflater.inflate(R.layout.layout_cus_np_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCusNpToastBinding bind(@NonNull View rootView) {
    // ClassCastException if rootView is not a FrameLayout.
    return new LayoutCusNpToastBinding((FrameLayout) rootView);
  }
}
