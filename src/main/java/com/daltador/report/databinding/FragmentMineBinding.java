/*
 * Binds the fragment_mine layout to typed fields so callers reach its root and 24 child views
 * without their own lookups. Both inflate overloads build the tree from R.layout.fragment_mine and
 * hand the root to bind. bind finds each required child by id in a fixed order and passes them all
 * to the constructor. A missing child ends bind with a NullPointerException naming that id, so
 * every built instance has all fields set. The instance only holds references and keeps no other
 * state.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.newui.widget.CommonSwitchView;
import com.daltador.report.widget.SettingItemView;

/**
 * All fields are public and final, so callers read views straight off the instance and none can be
 * swapped after construction.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Top of the layout; bind casts the inflated root to ConstraintLayout, so a layout with another
   * root type fails there with ClassCastException rather than with the missing-id error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView editImage;

  @NonNull
  public final RecyclerView list;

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

  /**
   * Typed only as View, so bind accepts whatever widget carries the divider id.
   */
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
   * Returns rootView widened to View, as ViewBinding requires.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's LayoutParams from, so its layout_
   * attributes are dropped until it is added somewhere.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply LayoutParams for the root while
    // leaving the add to the step below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // A true attachToParent needs a non-null parent; parent.addView is called directly and would
    // throw NullPointerException on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a child is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Set before every lookup, id always holds the last id tried, which after a break is the one
    // that was not found.
    int id;
    // Any null lookup breaks out of this labelled block; only when all 24 lookups succeed does
    // control reach the return inside it.
    missingId: {
      // Lookups run in field order and stop at the first miss: if avatar_image is found but
      // edit_image is not, id stays R.id.edit_image and the message names edit_image.
      id = R.id.avatar_image;
      // findChildViewById searches below rootView and gives null, not an exception, when nothing
      // matches; the null check relies on that.
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.edit_image;
      AppCompatImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.push_switch;
      SwitchCompat pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.sound_switch;
      SwitchCompat soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.common_switch;
      CommonSwitchView commonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (commonSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.account_item;
      SettingItemView accountItem = ViewBindings.findChildViewById(rootView, id);
      if (accountItem == null) {
        break missingId;
      }

      id = R.id.vehicle_item;
      SettingItemView vehicleItem = ViewBindings.findChildViewById(rootView, id);
      if (vehicleItem == null) {
        break missingId;
      }

      id = R.id.password_item;
      SettingItemView passwordItem = ViewBindings.findChildViewById(rootView, id);
      if (passwordItem == null) {
        break missingId;
      }

      id = R.id.privacy_item;
      SettingItemView privacyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyItem == null) {
        break missingId;
      }

      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.logout_item;
      SettingItemView logoutItem = ViewBindings.findChildViewById(rootView, id);
      if (logoutItem == null) {
        break missingId;
      }

      id = R.id.about_item;
      SettingItemView aboutItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutItem == null) {
        break missingId;
      }

      id = R.id.feedback_item;
      SettingItemView feedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItem == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.help_item;
      SettingItemView helpItem = ViewBindings.findChildViewById(rootView, id);
      if (helpItem == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.cache_item;
      SettingItemView cacheItem = ViewBindings.findChildViewById(rootView, id);
      if (cacheItem == null) {
        break missingId;
      }

      id = R.id.share_item;
      SettingItemView shareItem = ViewBindings.findChildViewById(rootView, id);
      if (shareItem == null) {
        break missingId;
      }

      id = R.id.update_item;
      SettingItemView updateItem = ViewBindings.findChildViewById(rootView, id);
      if (updateItem == null) {
        break missingId;
      }

      id = R.id.language_item;
      SettingItemView languageItem = ViewBindings.findChildViewById(rootView, id);
      if (languageItem == null) {
        break missingId;
      }

      id = R.id.theme_item;
      SettingItemView themeItem = ViewBindings.findChildViewById(rootView, id);
      if (themeItem == null) {
        break missingId;
      }

      id = R.id.version_item;
      SettingItemView versionItem = ViewBindings.findChildViewById(rootView, id);
      if (versionItem == null) {
        break missingId;
      }

      // Reached only with all 24 views found; the constructor gets them in its parameter order,
      // which must stay matched if fields are added or moved.
      return new FragmentMineBinding((ConstraintLayout) rootView, avatarImage, editImage, list, pushSwitch, soundSwitch, commonSwitch, toolbar, accountItem, vehicleItem, passwordItem, privacyItem, containerLayout, logoutItem, aboutItem, feedbackItem, footerLayout, helpItem, divider, cacheItem, shareItem, updateItem, languageItem, themeItem, versionItem);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever gets a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
