/*
 * Inflates the fragment_activity_msg layout or wraps an existing view, keeping only its root
 * ConstraintLayout. bind looks up no child views, so it never throws the missing-view exception.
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

public final class FragmentActivityMsgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentActivityMsgBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityMsgBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches when asked and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_activity_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityMsgBinding bind(@NonNull View rootView) {
    // The only check is this cast: a root that is not a ConstraintLayout throws
    // ClassCastException.
    return new FragmentActivityMsgBinding((ConstraintLayout) rootView);
  }
}
