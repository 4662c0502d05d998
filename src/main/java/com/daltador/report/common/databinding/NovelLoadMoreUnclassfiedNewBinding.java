/*
 * Gives novel_load_more_unclassfied_new a binding whose sole field is its FrameLayout root; both
 * inflate overloads route the inflated view through bind.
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
 * Holds the views of novel_load_more_unclassfied_new.xml.
 */
public final class NovelLoadMoreUnclassfiedNewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public NovelLoadMoreUnclassfiedNewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NovelLoadMoreUnclassfiedNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NovelLoadMoreUnclassfiedNewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root joins it through the addView below when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.novel_load_more_unclassfied_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NovelLoadMoreUnclassfiedNewBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a FrameLayout.
    return new NovelLoadMoreUnclassfiedNewBinding((FrameLayout) rootView);
  }
}
