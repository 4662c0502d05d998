package com.daltador.report.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * Holds the detection toggle and its two labels.
 */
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
   * titleText and subtitleText share a type, so swapping them compiles but shows each text in the
   * other label.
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

}
