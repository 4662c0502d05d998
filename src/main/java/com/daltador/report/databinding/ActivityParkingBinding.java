package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoBlackTextView;

/**
 * 停车页面 ViewBinding
 */
public final class ActivityParkingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final LatoBlackTextView blackText;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * rootLayout and containerLayout are both ConstraintLayout, so swapping them still compiles but
   * makes getRoot return the wrong layout.
   */
  public ActivityParkingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatButton button, @NonNull AppCompatSeekBar seekBar,
      @NonNull SwitchCompat toggleSwitch, @NonNull LatoBlackTextView blackText,
      @NonNull ConstraintLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.seekBar = seekBar;
    this.toggleSwitch = toggleSwitch;
    this.blackText = blackText;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Always the first constructor argument, never containerLayout.
    return rootLayout;
  }
}
