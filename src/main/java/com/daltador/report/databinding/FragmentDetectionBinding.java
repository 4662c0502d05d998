/*
 * Inflates or wraps the fragment_detection layout, whose LinearLayout root holds a switch and two
 * text views. bind requires all three children and throws a NullPointerException naming the first
 * missing ID. Both inflate overloads end in bind.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoRegularTextView;

public final class FragmentDetectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LatoRegularTextView subtitleText;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final LatoRegularTextView titleText;

  /**
   * titleText and subtitleText share the type LatoRegularTextView, so swapping those two arguments
   * compiles silently and crosses the views.
   */
  public FragmentDetectionBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat toggle,
      @NonNull LatoRegularTextView titleText, @NonNull LatoRegularTextView subtitleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.toggle = toggle;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetectionBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params only, and addView below attaches the root
    // when asked.
    View root = inflater.inflate(R.layout.fragment_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetectionBinding bind(@NonNull View rootView) {
    int id;
    // The toggle is checked first, then the title, then the subtitle. That order decides which ID
    // the exception reports when more than one is missing.
    missingId: {
      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.titleText;
      LatoRegularTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      LatoRegularTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookups, so a wrong root type surfaces here rather
      // than as a missing-view error.
      return new FragmentDetectionBinding((LinearLayout) rootView, toggle, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
