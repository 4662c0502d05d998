/*
 * Exposes only the ConstraintLayout root of layout_drives_empty_page; bind performs no child
 * lookups, so the only failure is a root of another type.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

/**
 * Holds the views of layout_drives_empty_page.xml.
 */
public final class LayoutDrivesEmptyPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public LayoutDrivesEmptyPageBinding(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutDrivesEmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrivesEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params; the root is added to it only when attachToParent is true, which
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_drives_empty_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrivesEmptyPageBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new LayoutDrivesEmptyPageBinding((ConstraintLayout) rootView);
  }
}
