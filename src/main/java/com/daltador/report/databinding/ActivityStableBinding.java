package com.daltador.report.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.widget.SettingItemView;

/**
 * 稳定性页面 ViewBinding
 */
public final class ActivityStableBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SettingItemView settingItemOne;

  @NonNull
  public final SettingItemView settingItemTwo;

  @NonNull
  public final SettingItemView settingItemThree;

  @NonNull
  public final SettingItemView settingItemFour;

  @NonNull
  public final SettingItemView settingItemFive;

  /**
   * The five SettingItemView parameters share a type and are matched by position only. Callers
   * must pass them in the order the fields are named, one through five.
   */
  public ActivityStableBinding(@NonNull LinearLayout rootLayout,
      @NonNull SettingItemView settingItemOne, @NonNull SettingItemView settingItemTwo,
      @NonNull SettingItemView settingItemThree, @NonNull SettingItemView settingItemFour,
      @NonNull SettingItemView settingItemFive) {
    this.rootLayout = rootLayout;
    this.settingItemOne = settingItemOne;
    this.settingItemTwo = settingItemTwo;
    this.settingItemThree = settingItemThree;
    this.settingItemFour = settingItemFour;
    this.settingItemFive = settingItemFive;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout that was passed first.
    return rootLayout;
  }
}
