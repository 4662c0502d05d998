/*
 * Wraps the inflated novel_load_more_new layout, whose root is a FrameLayout, as a ViewBinding;
 * both inflate overloads end in bind, which casts the root view.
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
 * 新版加载更多视图绑定类
 */
public final class NovelLoadMoreNewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public NovelLoadMoreNewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NovelLoadMoreNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NovelLoadMoreNewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps root as the inflated view itself;
    // with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.novel_load_more_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NovelLoadMoreNewBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout fails here with ClassCastException.
    return new NovelLoadMoreNewBinding((FrameLayout) rootView);
  }
}
