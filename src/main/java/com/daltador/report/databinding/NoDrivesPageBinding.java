/*
 * Wraps the no_drives_page layout with a single field for its root LinearLayout. The inflate
 * overloads build it without attaching it, add it to the parent when asked, and call bind.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

/**
 * Holds the views of no_drives_page.xml.
 */
public final class NoDrivesPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout layout;

  public NoDrivesPageBinding(@NonNull LinearLayout layout) {
    this.layout = layout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return layout;
  }

  @NonNull
  public static NoDrivesPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDrivesPageBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only contributes layout params. With
    // attachToParent true, the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.no_drives_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDrivesPageBinding bind(@NonNull View rootView) {
    // bind checks no children; it can fail only with a ClassCastException when the root view is
    // not a LinearLayout.
    return new NoDrivesPageBinding((LinearLayout) rootView);
  }
}
