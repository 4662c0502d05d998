/*
 * Turns the agentweb_error_page layout into a binding that keeps just its FrameLayout root;
 * inflate produces the view, bind stores it, and getRoot hands it back.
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
 * Holds the views of agentweb_error_page.xml.
 */
public final class AgentwebErrorPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public AgentwebErrorPageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentwebErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentwebErrorPageBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it; with
    // false, parent only supplies layout params.
    View root = inflater.inflate(R.layout.agentweb_error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentwebErrorPageBinding bind(@NonNull View rootView) {
    // The cast fails with ClassCastException when the view passed in is not a FrameLayout.
    return new AgentwebErrorPageBinding((FrameLayout) rootView);
  }
}
