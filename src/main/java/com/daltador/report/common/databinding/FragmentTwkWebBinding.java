/*
 * Creates the binding for fragment_twk_web, whose root is a SmartRefreshLayout and whose only
 * field is that root; inflate builds the tree and bind wraps it.
 */
package com.daltador.report.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the views of fragment_twk_web.xml.
 */
public final class FragmentTwkWebBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  public FragmentTwkWebBinding(@NonNull SmartRefreshLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwkWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwkWebBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attachToParent true requires a non-null parent for
    // the addView call.
    View root = inflater.inflate(R.layout.fragment_twk_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwkWebBinding bind(@NonNull View rootView) {
    // Unlike the FrameLayout roots elsewhere in this package, the root is cast to
    // SmartRefreshLayout, so a view of any other type throws ClassCastException.
    return new FragmentTwkWebBinding((SmartRefreshLayout) rootView);
  }
}
