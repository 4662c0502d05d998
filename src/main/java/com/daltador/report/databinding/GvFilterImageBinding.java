/*
 * Wraps the FrameLayout root of the gv_filter_image layout and exposes no child views. inflate
 * builds the tree from R.layout.gv_filter_image, adds it to parent when asked, and passes it to
 * bind.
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

public final class GvFilterImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public GvFilterImageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GvFilterImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GvFilterImageBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams here; a true attachToParent also needs it non-null.
    View root = inflater.inflate(R.layout.gv_filter_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GvFilterImageBinding bind(@NonNull View rootView) {
    // Only casts the root, so no missing-view error can arise; a non-FrameLayout root throws
    // ClassCastException.
    return new GvFilterImageBinding((FrameLayout) rootView);
  }
}
