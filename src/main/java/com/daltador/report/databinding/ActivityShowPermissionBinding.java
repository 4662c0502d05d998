/*
 * Binds the activity_show_permission layout, whose root is a NestedScrollView, to twenty-two
 * permission rows. Eleven rows use com.daltador.report.widget.PermissionItemView and eleven use
 * com.daltador.report.nav.ui.widget.PermissionItemView. Because both classes share a simple name,
 * every reference to them is fully qualified. inflate produces the root, and bind looks up all
 * twenty-two ids in declaration order, returning a binding only if each is present. The first
 * missing id stops the walk and is reported in a NullPointerException.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

/**
 * 显示权限说明页面 ViewBinding
 */
public final class ActivityShowPermissionBinding implements ViewBinding {
  /**
   * The root view. NestedScrollView allows a single direct child, so all rows sit inside that
   * child and are reached because findChildViewById searches below the root.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * The first eleven fields use the widget package's PermissionItemView. The class is written in
   * full because the other PermissionItemView has the same simple name.
   */
  @NonNull
  public final com.daltador.report.widget.PermissionItemView notificationPermission;

  @NonNull
  public final com.daltador.report.widget.PermissionItemView locationServicePermission;

  @NonNull
  public final com.daltador.report.widget.PermissionItemView locationPermission;

  @NonNull
  public final com.daltador.report.widget.PermissionItemView backgroundPermission;

  /**
   * activityRecognitionPermission and hmsActivityRecognitionPermission are separate rows with
   * separate ids.
   */
  @NonNull
  public final com.daltador.report.widget.PermissionItemView activityRecognitionPermission;

  @NonNull
  public final com.daltador.report.widget.PermissionItemView hmsActivityRecognitionPermission;

  @NonNull
  public final com.daltador.report.widget.PermissionItemView hmsPermission;

  @NonNull
  public final com.daltador.report.widget.PermissionItemView batteryPermission;

  @NonNull
  public final com.daltador.report.widget.PermissionItemView autoStartPermission;

  @NonNull
  public final com.daltador.report.widget.PermissionItemView storagePermission;

  @NonNull
  public final com.daltador.report.widget.PermissionItemView otherPermission;

  /**
   * From here on the fields use the nav.ui.widget PermissionItemView, a different class from the
   * one above despite the same simple name.
   */
  @NonNull
  public final com.daltador.report.nav.ui.widget.PermissionItemView plNotification;

  @NonNull
  public final com.daltador.report.nav.ui.widget.PermissionItemView plLocationInfo;

  @NonNull
  public final com.daltador.report.nav.ui.widget.PermissionItemView plLocation;

  @NonNull
  public final com.daltador.report.nav.ui.widget.PermissionItemView plBackground;

  @NonNull
  public final com.daltador.report.nav.ui.widget.PermissionItemView plHeath;

  @NonNull
  public final com.daltador.report.nav.ui.widget.PermissionItemView plHuaweiHeath;

  @NonNull
  public final com.daltador.report.nav.ui.widget.PermissionItemView plHms;

  @NonNull
  public final com.daltador.report.nav.ui.widget.PermissionItemView plBattery;

  @NonNull
  public final com.daltador.report.nav.ui.widget.PermissionItemView plAuto;

  @NonNull
  public final com.daltador.report.nav.ui.widget.PermissionItemView plStorage;

  /**
   * plWifi is the last field and the last id bind checks, so it is reported only when every other
   * row exists.
   */
  @NonNull
  public final com.daltador.report.nav.ui.widget.PermissionItemView plWifi;

  /**
   * Takes the root and twenty-two rows by position. All rows from one package share a type, so a
   * swapped argument would still compile; the order must follow the fields.
   */
  public ActivityShowPermissionBinding(@NonNull NestedScrollView rootView, @NonNull com.daltador.report.widget.PermissionItemView notificationPermission, @NonNull com.daltador.report.widget.PermissionItemView locationServicePermission, @NonNull com.daltador.report.widget.PermissionItemView locationPermission, @NonNull com.daltador.report.widget.PermissionItemView backgroundPermission, @NonNull com.daltador.report.widget.PermissionItemView activityRecognitionPermission, @NonNull com.daltador.report.widget.PermissionItemView hmsActivityRecognitionPermission, @NonNull com.daltador.report.widget.PermissionItemView hmsPermission, @NonNull com.daltador.report.widget.PermissionItemView batteryPermission, @NonNull com.daltador.report.widget.PermissionItemView autoStartPermission, @NonNull com.daltador.report.widget.PermissionItemView storagePermission, @NonNull com.daltador.report.widget.PermissionItemView otherPermission, @NonNull com.daltador.report.nav.ui.widget.PermissionItemView plNotification, @NonNull com.daltador.report.nav.ui.widget.PermissionItemView plLocationInfo, @NonNull com.daltador.report.nav.ui.widget.PermissionItemView plLocation, @NonNull com.daltador.report.nav.ui.widget.PermissionItemView plBackground, @NonNull com.daltador.report.nav.ui.widget.PermissionItemView plHeath, @NonNull com.daltador.report.nav.ui.widget.PermissionItemView plHuaweiHeath, @NonNull com.daltador.report.nav.ui.widget.PermissionItemView plHms, @NonNull com.daltador.report.nav.ui.widget.PermissionItemView plBattery, @NonNull com.daltador.report.nav.ui.widget.PermissionItemView plAuto, @NonNull com.daltador.report.nav.ui.widget.PermissionItemView plStorage, @NonNull com.daltador.report.nav.ui.widget.PermissionItemView plWifi) {
    this.rootView = rootView;
    this.notificationPermission = notificationPermission;
    this.locationServicePermission = locationServicePermission;
    this.locationPermission = locationPermission;
    this.backgroundPermission = backgroundPermission;
    this.activityRecognitionPermission = activityRecognitionPermission;
    this.hmsActivityRecognitionPermission = hmsActivityRecognitionPermission;
    this.hmsPermission = hmsPermission;
    this.batteryPermission = batteryPermission;
    this.autoStartPermission = autoStartPermission;
    this.storagePermission = storagePermission;
    this.otherPermission = otherPermission;
    this.plNotification = plNotification;
    this.plLocationInfo = plLocationInfo;
    this.plLocation = plLocation;
    this.plBackground = plBackground;
    this.plHeath = plHeath;
    this.plHuaweiHeath = plHuaweiHeath;
    this.plHms = plHms;
    this.plBattery = plBattery;
    this.plAuto = plAuto;
    this.plStorage = plStorage;
    this.plWifi = plWifi;
  }

  /**
   * Returns the scroll view given to the constructor.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parent: the root gets no container layout params and is not attached.
   */
  @NonNull
  public static ActivityShowPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both overloads end in bind, so an inflated binding also has every row present.
   */
  @NonNull
  public static ActivityShowPermissionBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the scroll view itself, which bind casts;
    // parent only informs its layout params.
    View root = inflater.inflate(R.layout.activity_show_permission, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowPermissionBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path can read the id of the failed lookup.
    int id;
    // Every break leaves this block before its return, so the code after it runs only on failure.
    missingId: {
      // Lookups run in field order: the widget-package rows first, then the pl rows.
      id = R.id.notification_permission;
      // findChildViewById returns null when no view under the root has this id, and that null
      // triggers the break.
      com.daltador.report.widget.PermissionItemView notificationPermission = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermission == null) {
        break missingId;
      }

      id = R.id.location_service_permission;
      com.daltador.report.widget.PermissionItemView locationServicePermission = ViewBindings.findChildViewById(rootView, id);
      if (locationServicePermission == null) {
        break missingId;
      }

      id = R.id.location_permission;
      com.daltador.report.widget.PermissionItemView locationPermission = ViewBindings.findChildViewById(rootView, id);
      if (locationPermission == null) {
        break missingId;
      }

      id = R.id.background_permission;
      com.daltador.report.widget.PermissionItemView backgroundPermission = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPermission == null) {
        break missingId;
      }

      id = R.id.activity_recognition_permission;
      com.daltador.report.widget.PermissionItemView activityRecognitionPermission = ViewBindings.findChildViewById(rootView, id);
      if (activityRecognitionPermission == null) {
        break missingId;
      }

      id = R.id.hms_activity_recognition_permission;
      com.daltador.report.widget.PermissionItemView hmsActivityRecognitionPermission = ViewBindings.findChildViewById(rootView, id);
      if (hmsActivityRecognitionPermission == null) {
        break missingId;
      }

      id = R.id.hms_permission;
      com.daltador.report.widget.PermissionItemView hmsPermission = ViewBindings.findChildViewById(rootView, id);
      if (hmsPermission == null) {
        break missingId;
      }

      id = R.id.battery_permission;
      com.daltador.report.widget.PermissionItemView batteryPermission = ViewBindings.findChildViewById(rootView, id);
      if (batteryPermission == null) {
        break missingId;
      }

      id = R.id.auto_start_permission;
      com.daltador.report.widget.PermissionItemView autoStartPermission = ViewBindings.findChildViewById(rootView, id);
      if (autoStartPermission == null) {
        break missingId;
      }

      id = R.id.storage_permission;
      com.daltador.report.widget.PermissionItemView storagePermission = ViewBindings.findChildViewById(rootView, id);
      if (storagePermission == null) {
        break missingId;
      }

      // Last of the widget-package rows; after it the target type changes to the nav.ui.widget
      // class.
      id = R.id.other_permission;
      com.daltador.report.widget.PermissionItemView otherPermission = ViewBindings.findChildViewById(rootView, id);
      if (otherPermission == null) {
        break missingId;
      }

      // Assigning to the nav.ui.widget type casts the found view at run time. An id bound to the
      // other PermissionItemView class therefore throws ClassCastException here instead of
      // breaking.
      id = R.id.pl_notification;
      com.daltador.report.nav.ui.widget.PermissionItemView plNotification = ViewBindings.findChildViewById(rootView, id);
      if (plNotification == null) {
        break missingId;
      }

      id = R.id.pl_location_info;
      com.daltador.report.nav.ui.widget.PermissionItemView plLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (plLocationInfo == null) {
        break missingId;
      }

      id = R.id.pl_location;
      com.daltador.report.nav.ui.widget.PermissionItemView plLocation = ViewBindings.findChildViewById(rootView, id);
      if (plLocation == null) {
        break missingId;
      }

      id = R.id.pl_background;
      com.daltador.report.nav.ui.widget.PermissionItemView plBackground = ViewBindings.findChildViewById(rootView, id);
      if (plBackground == null) {
        break missingId;
      }

      // pl_heath is spelled as in the layout id; renaming either side without the other makes this
      // lookup fail.
      id = R.id.pl_heath;
      com.daltador.report.nav.ui.widget.PermissionItemView plHeath = ViewBindings.findChildViewById(rootView, id);
      if (plHeath == null) {
        break missingId;
      }

      id = R.id.pl_huawei_heath;
      com.daltador.report.nav.ui.widget.PermissionItemView plHuaweiHeath = ViewBindings.findChildViewById(rootView, id);
      if (plHuaweiHeath == null) {
        break missingId;
      }

      id = R.id.pl_hms;
      com.daltador.report.nav.ui.widget.PermissionItemView plHms = ViewBindings.findChildViewById(rootView, id);
      if (plHms == null) {
        break missingId;
      }

      id = R.id.pl_battery;
      com.daltador.report.nav.ui.widget.PermissionItemView plBattery = ViewBindings.findChildViewById(rootView, id);
      if (plBattery == null) {
        break missingId;
      }

      id = R.id.pl_auto;
      com.daltador.report.nav.ui.widget.PermissionItemView plAuto = ViewBindings.findChildViewById(rootView, id);
      if (plAuto == null) {
        break missingId;
      }

      id = R.id.pl_storage;
      com.daltador.report.nav.ui.widget.PermissionItemView plStorage = ViewBindings.findChildViewById(rootView, id);
      if (plStorage == null) {
        break missingId;
      }

      // Final lookup; passing it means all twenty-two rows were found.
      id = R.id.pl_wifi;
      com.daltador.report.nav.ui.widget.PermissionItemView plWifi = ViewBindings.findChildViewById(rootView, id);
      if (plWifi == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a NestedScrollView.
      return new ActivityShowPermissionBinding((NestedScrollView) rootView, notificationPermission, locationServicePermission, locationPermission, backgroundPermission, activityRecognitionPermission, hmsActivityRecognitionPermission, hmsPermission, batteryPermission, autoStartPermission, storagePermission, otherPermission, plNotification, plLocationInfo, plLocation, plBackground, plHeath, plHuaweiHeath, plHms, plBattery, plAuto, plStorage, plWifi);
    }
    // For example, if pl_wifi alone is missing, twenty-one lookups pass, id is R.id.pl_wifi and
    // the resource name ends in id/pl_wifi.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
