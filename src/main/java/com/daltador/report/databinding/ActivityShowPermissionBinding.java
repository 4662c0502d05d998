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
import com.daltador.report.nav.ui.widget.PermissionItemView;
import com.daltador.report.widget.PermissionItemView;

/**
 * 显示权限说明页面 ViewBinding
 */
public final class ActivityShowPermissionBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final PermissionItemView notificationPermission;

  @NonNull
  public final PermissionItemView locationServicePermission;

  @NonNull
  public final PermissionItemView locationPermission;

  @NonNull
  public final PermissionItemView backgroundPermission;

  @NonNull
  public final PermissionItemView activityRecognitionPermission;

  @NonNull
  public final PermissionItemView hmsActivityRecognitionPermission;

  @NonNull
  public final PermissionItemView hmsPermission;

  @NonNull
  public final PermissionItemView batteryPermission;

  @NonNull
  public final PermissionItemView autoStartPermission;

  @NonNull
  public final PermissionItemView storagePermission;

  @NonNull
  public final PermissionItemView otherPermission;

  @NonNull
  public final PermissionItemView plNotification;

  @NonNull
  public final PermissionItemView plLocationInfo;

  @NonNull
  public final PermissionItemView plLocation;

  @NonNull
  public final PermissionItemView plBackground;

  @NonNull
  public final PermissionItemView plHeath;

  @NonNull
  public final PermissionItemView plHuaweiHeath;

  @NonNull
  public final PermissionItemView plHms;

  @NonNull
  public final PermissionItemView plBattery;

  @NonNull
  public final PermissionItemView plAuto;

  @NonNull
  public final PermissionItemView plStorage;

  @NonNull
  public final PermissionItemView plWifi;

  public ActivityShowPermissionBinding(@NonNull NestedScrollView rootView, @NonNull PermissionItemView notificationPermission, @NonNull PermissionItemView locationServicePermission, @NonNull PermissionItemView locationPermission, @NonNull PermissionItemView backgroundPermission, @NonNull PermissionItemView activityRecognitionPermission, @NonNull PermissionItemView hmsActivityRecognitionPermission, @NonNull PermissionItemView hmsPermission, @NonNull PermissionItemView batteryPermission, @NonNull PermissionItemView autoStartPermission, @NonNull PermissionItemView storagePermission, @NonNull PermissionItemView otherPermission, @NonNull PermissionItemView plNotification, @NonNull PermissionItemView plLocationInfo, @NonNull PermissionItemView plLocation, @NonNull PermissionItemView plBackground, @NonNull PermissionItemView plHeath, @NonNull PermissionItemView plHuaweiHeath, @NonNull PermissionItemView plHms, @NonNull PermissionItemView plBattery, @NonNull PermissionItemView plAuto, @NonNull PermissionItemView plStorage, @NonNull PermissionItemView plWifi) {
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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowPermissionBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notification_permission;
      PermissionItemView notificationPermission = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermission == null) {
        break missingId;
      }

      id = R.id.location_service_permission;
      PermissionItemView locationServicePermission = ViewBindings.findChildViewById(rootView, id);
      if (locationServicePermission == null) {
        break missingId;
      }

      id = R.id.location_permission;
      PermissionItemView locationPermission = ViewBindings.findChildViewById(rootView, id);
      if (locationPermission == null) {
        break missingId;
      }

      id = R.id.background_permission;
      PermissionItemView backgroundPermission = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPermission == null) {
        break missingId;
      }

      id = R.id.activity_recognition_permission;
      PermissionItemView activityRecognitionPermission = ViewBindings.findChildViewById(rootView, id);
      if (activityRecognitionPermission == null) {
        break missingId;
      }

      id = R.id.hms_activity_recognition_permission;
      PermissionItemView hmsActivityRecognitionPermission = ViewBindings.findChildViewById(rootView, id);
      if (hmsActivityRecognitionPermission == null) {
        break missingId;
      }

      id = R.id.hms_permission;
      PermissionItemView hmsPermission = ViewBindings.findChildViewById(rootView, id);
      if (hmsPermission == null) {
        break missingId;
      }

      id = R.id.battery_permission;
      PermissionItemView batteryPermission = ViewBindings.findChildViewById(rootView, id);
      if (batteryPermission == null) {
        break missingId;
      }

      id = R.id.auto_start_permission;
      PermissionItemView autoStartPermission = ViewBindings.findChildViewById(rootView, id);
      if (autoStartPermission == null) {
        break missingId;
      }

      id = R.id.storage_permission;
      PermissionItemView storagePermission = ViewBindings.findChildViewById(rootView, id);
      if (storagePermission == null) {
        break missingId;
      }

      id = R.id.other_permission;
      PermissionItemView otherPermission = ViewBindings.findChildViewById(rootView, id);
      if (otherPermission == null) {
        break missingId;
      }

      id = R.id.pl_notification;
      PermissionItemView plNotification = ViewBindings.findChildViewById(rootView, id);
      if (plNotification == null) {
        break missingId;
      }

      id = R.id.pl_location_info;
      PermissionItemView plLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (plLocationInfo == null) {
        break missingId;
      }

      id = R.id.pl_location;
      PermissionItemView plLocation = ViewBindings.findChildViewById(rootView, id);
      if (plLocation == null) {
        break missingId;
      }

      id = R.id.pl_background;
      PermissionItemView plBackground = ViewBindings.findChildViewById(rootView, id);
      if (plBackground == null) {
        break missingId;
      }

      id = R.id.pl_heath;
      PermissionItemView plHeath = ViewBindings.findChildViewById(rootView, id);
      if (plHeath == null) {
        break missingId;
      }

      id = R.id.pl_huawei_heath;
      PermissionItemView plHuaweiHeath = ViewBindings.findChildViewById(rootView, id);
      if (plHuaweiHeath == null) {
        break missingId;
      }

      id = R.id.pl_hms;
      PermissionItemView plHms = ViewBindings.findChildViewById(rootView, id);
      if (plHms == null) {
        break missingId;
      }

      id = R.id.pl_battery;
      PermissionItemView plBattery = ViewBindings.findChildViewById(rootView, id);
      if (plBattery == null) {
        break missingId;
      }

      id = R.id.pl_auto;
      PermissionItemView plAuto = ViewBindings.findChildViewById(rootView, id);
      if (plAuto == null) {
        break missingId;
      }

      id = R.id.pl_storage;
      PermissionItemView plStorage = ViewBindings.findChildViewById(rootView, id);
      if (plStorage == null) {
        break missingId;
      }

      id = R.id.pl_wifi;
      PermissionItemView plWifi = ViewBindings.findChildViewById(rootView, id);
      if (plWifi == null) {
        break missingId;
      }

      return new ActivityShowPermissionBinding((NestedScrollView) rootView, notificationPermission, locationServicePermission, locationPermission, backgroundPermission, activityRecognitionPermission, hmsActivityRecognitionPermission, hmsPermission, batteryPermission, autoStartPermission, storagePermission, otherPermission, plNotification, plLocationInfo, plLocation, plBackground, plHeath, plHuaweiHeath, plHms, plBattery, plAuto, plStorage, plWifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
