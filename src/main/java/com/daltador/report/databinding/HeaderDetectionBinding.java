/*
 * Wraps the FrameLayout root of header_detection with no child fields; inflate builds it from
 * R.layout.header_detection and passes it to bind, which performs no lookups.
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

/**
 * Holds the views of header_detection.xml.
 */
public final class HeaderDetectionBinding implements ViewBinding {
  /**
   * The only view held; bind casts the inflated root to FrameLayout to fill it.
   */
  @NonNull
  public final FrameLayout rootView;

  public HeaderDetectionBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDetectionBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_detection, parent, false);
    // A true attachToParent requires parent to be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDetectionBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout throws ClassCastException here.
    return new HeaderDetectionBinding((FrameLayout) rootView);
  }
}
