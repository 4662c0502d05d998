package com.daltador.report.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * 推送设置页面 ViewBinding
 */
public final class ActivityPushBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SwitchCompat pushSwitch;

  @NonNull
  public final LatoRegularTextView pushText;

  /**
   * The fields are final and set only here, so pushSwitch and pushText keep pointing at these
   * views for the binding's life.
   */
  public ActivityPushBinding(@NonNull LinearLayout rootLayout,
      @NonNull SwitchCompat pushSwitch, @NonNull LatoRegularTextView pushText) {
    this.rootLayout = rootLayout;
    this.pushSwitch = pushSwitch;
    this.pushText = pushText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout that was passed first.
    return rootLayout;
  }
}
