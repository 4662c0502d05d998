/*
 * Binds the fragment_setting layout, whose root is a NestedScrollView, to twelve required
 * children: ten SettingItemView rows, a ConstraintLayout and a SwitchCompat. inflate builds the
 * tree from R.layout.fragment_setting and passes the root to bind. bind finds each child by id in
 * field order and builds the instance, or throws a NullPointerException naming the first id it
 * cannot find. The SettingItemView used here is the class from the nav.ui.widget package.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;
import com.daltador.report.nav.ui.widget.SettingItemView;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so the layout's root must be one; bind casts to it without
   * checking.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final SettingItemView itemAccount;

  @NonNull
  public final SettingItemView itemSwitchAccount;

  @NonNull
  public final SettingItemView itemResetPassword;

  @NonNull
  public final SettingItemView itemDetection;

  @NonNull
  public final SettingItemView itemSettingTime;

  @NonNull
  public final SettingItemView itemSync;

  @NonNull
  public final SettingItemView itemDeleteFavourite;

  @NonNull
  public final SettingItemView itemSdkVersion;

  @NonNull
  public final SettingItemView itemAbout;

  @NonNull
  public final SettingItemView itemBack;

  @NonNull
  public final ConstraintLayout layoutLocation;

  @NonNull
  public final SwitchCompat switchAutoClassify;

  /**
   * Stores the thirteen views in the order bind supplies them; a new field needs matching changes
   * here, in bind's lookups and in the constructor call.
   */
  public FragmentSettingBinding(@NonNull NestedScrollView rootView, @NonNull SettingItemView itemAccount, @NonNull SettingItemView itemSwitchAccount, @NonNull SettingItemView itemResetPassword, @NonNull SettingItemView itemDetection, @NonNull SettingItemView itemSettingTime, @NonNull SettingItemView itemSync, @NonNull SettingItemView itemDeleteFavourite, @NonNull SettingItemView itemSdkVersion, @NonNull SettingItemView itemAbout, @NonNull SettingItemView itemBack, @NonNull ConstraintLayout layoutLocation, @NonNull SwitchCompat switchAutoClassify) {
    this.rootView = rootView;
    this.itemAccount = itemAccount;
    this.itemSwitchAccount = itemSwitchAccount;
    this.itemResetPassword = itemResetPassword;
    this.itemDetection = itemDetection;
    this.itemSettingTime = itemSettingTime;
    this.itemSync = itemSync;
    this.itemDeleteFavourite = itemDeleteFavourite;
    this.itemSdkVersion = itemSdkVersion;
    this.itemAbout = itemAbout;
    this.itemBack = itemBack;
    this.layoutLocation = layoutLocation;
    this.switchAutoClassify = switchAutoClassify;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its LayoutParams; attachment is separate and happens only when asked.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so it names the failed one after a break.
    int id;
    // Every null result breaks out here; the return inside is reached only when all twelve lookups
    // succeed.
    missingId: {
      // Order matters for the error: with item_account and item_switch_account present but
      // item_reset_password missing, the exception names item_reset_password and the later items
      // are never looked up.
      id = R.id.item_account;
      SettingItemView itemAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemAccount == null) {
        break missingId;
      }

      id = R.id.item_switch_account;
      SettingItemView itemSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchAccount == null) {
        break missingId;
      }

      id = R.id.item_reset_password;
      SettingItemView itemResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemResetPassword == null) {
        break missingId;
      }

      id = R.id.item_detection;
      SettingItemView itemDetection = ViewBindings.findChildViewById(rootView, id);
      if (itemDetection == null) {
        break missingId;
      }

      id = R.id.item_setting_time;
      SettingItemView itemSettingTime = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingTime == null) {
        break missingId;
      }

      id = R.id.item_sync;
      SettingItemView itemSync = ViewBindings.findChildViewById(rootView, id);
      if (itemSync == null) {
        break missingId;
      }

      id = R.id.item_delete_favourite;
      SettingItemView itemDeleteFavourite = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteFavourite == null) {
        break missingId;
      }

      id = R.id.item_sdk_version;
      SettingItemView itemSdkVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemSdkVersion == null) {
        break missingId;
      }

      id = R.id.item_about;
      SettingItemView itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.item_back;
      SettingItemView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.layout_location;
      ConstraintLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      // The last lookup; a missing switch_auto_classify still fails the whole bind even though
      // every row before it was found.
      id = R.id.switch_auto_classify;
      SwitchCompat switchAutoClassify = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoClassify == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a NestedScrollView.
      return new FragmentSettingBinding((NestedScrollView) rootView, itemAccount, itemSwitchAccount, itemResetPassword, itemDetection, itemSettingTime, itemSync, itemDeleteFavourite, itemSdkVersion, itemAbout, itemBack, layoutLocation, switchAutoClassify);
    }
    // getResourceName renders id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of a null return so callers never see a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
