/*
 * Wraps the FrameLayout root of activity_first_guide and binds no child views, so only getRoot and
 * rootView are exposed.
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
 * Holds the views of activity_first_guide.xml.
 */
public final class ActivityFirstGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ActivityFirstGuideBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstGuideBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching follows and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_first_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstGuideBinding bind(@NonNull View rootView) {
    // No lookups, so the missing-view error cannot occur; a root that is not a FrameLayout throws
    // ClassCastException.
    return new ActivityFirstGuideBinding((FrameLayout) rootView);
  }
}
