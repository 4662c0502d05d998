/*
 * Binds the content_main layout and exposes just its FrameLayout root. bind does no id lookups, so
 * the only way it fails is a wrong root type.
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
 * 主页内容区 ViewBinding
 */
public final class ContentMainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ContentMainBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching, so inflate returns the layout root itself.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Wraps the given view after casting it to FrameLayout; another root type throws
    // ClassCastException.
    return new ContentMainBinding((FrameLayout) rootView);
  }
}
