/*
 * Wraps the widget_status_layout layout and exposes only its root FrameLayout. inflate creates the
 * tree unattached, adds it to the parent when requested, and bind wraps it.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

public final class WidgetStatusLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public WidgetStatusLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent is used only for layout params unless attachToParent
    // asks addView to attach it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetStatusLayoutBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout or the cast throws ClassCastException; no child ids are
    // looked up.
    return new WidgetStatusLayoutBinding((FrameLayout) rootView);
  }
}
