/*
 * Binds the activity_stable layout: a LinearLayout root with ten setting rows. Five are
 * com.daltador.report.widget.SettingItemView, imported by simple name. The other five are
 * com.daltador.report.nav.ui.widget.SettingItemView, which must be written in full because the
 * names clash. inflate yields the root, and bind resolves all ten ids in declaration order,
 * throwing a NullPointerException that names the first absent id, so every field of a returned
 * binding is set.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.widget.SettingItemView;

/**
 * 稳定性页面 ViewBinding
 */
public final class ActivityStableBinding implements ViewBinding {
  /**
   * The root returned by getRoot, cast from the view that bind receives.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The five setting_item_* rows use the imported widget-package class.
   */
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
   * These five use the nav.ui.widget class, a different type with the same simple name, hence the
   * qualified name.
   */
  @NonNull
  public final com.daltador.report.nav.ui.widget.SettingItemView itemIgnoreBattery;

  @NonNull
  public final com.daltador.report.nav.ui.widget.SettingItemView itemAutoPower;

  @NonNull
  public final com.daltador.report.nav.ui.widget.SettingItemView itemAllowBackground;

  @NonNull
  public final com.daltador.report.nav.ui.widget.SettingItemView itemBackgroundLocation;

  @NonNull
  public final com.daltador.report.nav.ui.widget.SettingItemView itemLockRecentTasks;

  /**
   * Stores eleven references by position. Rows of the same class are interchangeable to the
   * compiler, so argument order must follow the fields.
   */
  public ActivityStableBinding(@NonNull LinearLayout rootLayout,
      @NonNull SettingItemView settingItemOne, @NonNull SettingItemView settingItemTwo,
      @NonNull SettingItemView settingItemThree, @NonNull SettingItemView settingItemFour,
      @NonNull SettingItemView settingItemFive,
      @NonNull com.daltador.report.nav.ui.widget.SettingItemView itemIgnoreBattery,
      @NonNull com.daltador.report.nav.ui.widget.SettingItemView itemAutoPower,
      @NonNull com.daltador.report.nav.ui.widget.SettingItemView itemAllowBackground,
      @NonNull com.daltador.report.nav.ui.widget.SettingItemView itemBackgroundLocation,
      @NonNull com.daltador.report.nav.ui.widget.SettingItemView itemLockRecentTasks) {
    this.rootLayout = rootLayout;
    this.settingItemOne = settingItemOne;
    this.settingItemTwo = settingItemTwo;
    this.settingItemThree = settingItemThree;
    this.settingItemFour = settingItemFour;
    this.settingItemFive = settingItemFive;
    this.itemIgnoreBattery = itemIgnoreBattery;
    this.itemAutoPower = itemAutoPower;
    this.itemAllowBackground = itemAllowBackground;
    this.itemBackgroundLocation = itemBackgroundLocation;
    this.itemLockRecentTasks = itemLockRecentTasks;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityStableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStableBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root; parent only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_stable, parent, false);
    // Attaching by hand; the flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStableBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id still set, skipping the constructor call.
    missingId: {
      // Rows one to five are checked first, then the item_ rows, so the reported id is the
      // earliest missing one in that order.
      id = R.id.setting_item_one;
      SettingItemView settingItemOne = ViewBindings.findChildViewById(rootView, id);
      if (settingItemOne == null) {
        break missingId;
      }

      id = R.id.setting_item_two;
      SettingItemView settingItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (settingItemTwo == null) {
        break missingId;
      }

      id = R.id.setting_item_three;
      SettingItemView settingItemThree = ViewBindings.findChildViewById(rootView, id);
      if (settingItemThree == null) {
        break missingId;
      }

      id = R.id.setting_item_four;
      SettingItemView settingItemFour = ViewBindings.findChildViewById(rootView, id);
      if (settingItemFour == null) {
        break missingId;
      }

      id = R.id.setting_item_five;
      SettingItemView settingItemFive = ViewBindings.findChildViewById(rootView, id);
      if (settingItemFive == null) {
        break missingId;
      }

      // Assigning to the nav.ui.widget type casts the found view at run time. A view of the other
      // SettingItemView class under this id throws ClassCastException instead of breaking.
      id = R.id.item_ignore_battery;
      com.daltador.report.nav.ui.widget.SettingItemView itemIgnoreBattery = ViewBindings.findChildViewById(rootView, id);
      if (itemIgnoreBattery == null) {
        break missingId;
      }

      id = R.id.item_auto_power;
      com.daltador.report.nav.ui.widget.SettingItemView itemAutoPower = ViewBindings.findChildViewById(rootView, id);
      if (itemAutoPower == null) {
        break missingId;
      }

      id = R.id.item_allow_background;
      com.daltador.report.nav.ui.widget.SettingItemView itemAllowBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemAllowBackground == null) {
        break missingId;
      }

      id = R.id.item_background_location;
      com.daltador.report.nav.ui.widget.SettingItemView itemBackgroundLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemBackgroundLocation == null) {
        break missingId;
      }

      // Last lookup; passing it means all ten rows exist.
      id = R.id.item_lock_recent_tasks;
      com.daltador.report.nav.ui.widget.SettingItemView itemLockRecentTasks = ViewBindings.findChildViewById(rootView, id);
      if (itemLockRecentTasks == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a LinearLayout.
      return new ActivityStableBinding((LinearLayout) rootView, settingItemOne, settingItemTwo, settingItemThree, settingItemFour, settingItemFive, itemIgnoreBattery, itemAutoPower, itemAllowBackground, itemBackgroundLocation, itemLockRecentTasks);
    }
    // For example, with item_auto_power missing, six lookups pass, id is R.id.item_auto_power and
    // the message ends in id/item_auto_power.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
