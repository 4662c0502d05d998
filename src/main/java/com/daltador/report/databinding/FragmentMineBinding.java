package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.newui.widget.CommonSwitchView;
import com.daltador.report.widget.SettingItemView;

/**
 * Holds one final reference per view of the "mine" screen layout, so callers skip repeated view
 * lookups. No field changes after construction.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView editImage;

  @NonNull
  public final RecyclerView list;

  /**
   * pushSwitch and soundSwitch share the SwitchCompat type, so only their constructor position
   * tells them apart.
   */
  @NonNull
  public final SwitchCompat pushSwitch;

  @NonNull
  public final SwitchCompat soundSwitch;

  @NonNull
  public final CommonSwitchView commonSwitch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SettingItemView accountItem;

  @NonNull
  public final SettingItemView vehicleItem;

  @NonNull
  public final SettingItemView passwordItem;

  @NonNull
  public final SettingItemView privacyItem;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final SettingItemView logoutItem;

  @NonNull
  public final SettingItemView aboutItem;

  @NonNull
  public final SettingItemView feedbackItem;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final SettingItemView helpItem;

  @NonNull
  public final View divider;

  @NonNull
  public final SettingItemView cacheItem;

  @NonNull
  public final SettingItemView shareItem;

  @NonNull
  public final SettingItemView updateItem;

  @NonNull
  public final SettingItemView languageItem;

  @NonNull
  public final SettingItemView themeItem;

  @NonNull
  public final SettingItemView versionItem;

  /**
   * All arguments are required non-null and are stored exactly as passed. Many share the
   * SettingItemView type, so swapping two of them still compiles but wires the wrong row to the
   * wrong field.
   */
  public FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarImage, @NonNull AppCompatImageView editImage,
      @NonNull RecyclerView list, @NonNull SwitchCompat pushSwitch,
      @NonNull SwitchCompat soundSwitch, @NonNull CommonSwitchView commonSwitch,
      @NonNull Toolbar toolbar, @NonNull SettingItemView accountItem,
      @NonNull SettingItemView vehicleItem, @NonNull SettingItemView passwordItem,
      @NonNull SettingItemView privacyItem, @NonNull ConstraintLayout containerLayout,
      @NonNull SettingItemView logoutItem, @NonNull SettingItemView aboutItem,
      @NonNull SettingItemView feedbackItem, @NonNull ConstraintLayout footerLayout,
      @NonNull SettingItemView helpItem, @NonNull View divider, @NonNull SettingItemView cacheItem,
      @NonNull SettingItemView shareItem, @NonNull SettingItemView updateItem,
      @NonNull SettingItemView languageItem, @NonNull SettingItemView themeItem,
      @NonNull SettingItemView versionItem) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.editImage = editImage;
    this.list = list;
    this.pushSwitch = pushSwitch;
    this.soundSwitch = soundSwitch;
    this.commonSwitch = commonSwitch;
    this.toolbar = toolbar;
    this.accountItem = accountItem;
    this.vehicleItem = vehicleItem;
    this.passwordItem = passwordItem;
    this.privacyItem = privacyItem;
    this.containerLayout = containerLayout;
    this.logoutItem = logoutItem;
    this.aboutItem = aboutItem;
    this.feedbackItem = feedbackItem;
    this.footerLayout = footerLayout;
    this.helpItem = helpItem;
    this.divider = divider;
    this.cacheItem = cacheItem;
    this.shareItem = shareItem;
    this.updateItem = updateItem;
    this.languageItem = languageItem;
    this.themeItem = themeItem;
    this.versionItem = versionItem;
  }

  /**
   * Returns the ConstraintLayout given as rootView. Hosts attach this single view, not the
   * individual fields.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
