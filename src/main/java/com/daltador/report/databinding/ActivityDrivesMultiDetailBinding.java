/*
 * Wraps the inflated FrameLayout root of activity_drives_multi_detail with no child fields, so
 * getRoot and rootView are its only outputs.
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
 * Holds the views of activity_drives_multi_detail.xml.
 */
public final class ActivityDrivesMultiDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ActivityDrivesMultiDetailBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrivesMultiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrivesMultiDetailBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent; attaching happens next and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_drives_multi_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrivesMultiDetailBinding bind(@NonNull View rootView) {
    // No lookups take place, so the only failure is a ClassCastException when the root is not a
    // FrameLayout.
    return new ActivityDrivesMultiDetailBinding((FrameLayout) rootView);
  }
}
