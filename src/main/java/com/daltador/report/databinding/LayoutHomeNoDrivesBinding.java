/*
 * Binds the layout_home_no_drives layout, which exposes only its ConstraintLayout root. The
 * inflate overloads inflate the layout and pass it to bind, which wraps the root without looking
 * up any child view.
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
 * Home page shown when there are no drives.
 */
public final class LayoutHomeNoDrivesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutHomeNoDrivesBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeNoDrivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeNoDrivesBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; with attachToParent true the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_no_drives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeNoDrivesBinding bind(@NonNull View rootView) {
    // No child lookup runs, so bind never throws the missing-view error; a root that is not a
    // ConstraintLayout throws ClassCastException here.
    return new LayoutHomeNoDrivesBinding((ConstraintLayout) rootView);
  }
}
