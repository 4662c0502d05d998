/*
 * Wraps the FrameLayout root of activity_web in a binding with no child fields; either inflate
 * overload inflates the layout and passes the result to bind, and getRoot returns it.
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
 * Holds the views of activity_web.xml.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ActivityWebBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach-to-root stays false so the inflater only reads layout params from the parent; adding
    // to the parent happens below, and only when asked.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // bind looks up no children, so its only failure is a ClassCastException for a non-FrameLayout
    // root.
    return new ActivityWebBinding((FrameLayout) rootView);
  }
}
