/*
 * Inflates activity_drives_detail, an AMap MapView with many text views, two LinearLayouts and a
 * merge button under a NestedScrollView root, and keeps each widget in a final field. inflate
 * always passes the new tree to bind, which resolves the ids in a fixed order and builds the
 * instance only when all are present. The first missing id stops bind with a NullPointerException
 * that names it. Most fields share the type AppCompatTextView, so the id given to each lookup and
 * the argument order into the constructor are what keep them apart.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.amap.api.maps.MapView;
import com.daltador.report.R;

public final class ActivityDrivesDetailBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * The AMap MapView from com.amap.api.maps, found under map_view; a layout using another class at
   * that id fails the cast in bind.
   */
  @NonNull
  public final MapView mapView;

  /**
   * mapButton is typed AppCompatTextView, so bind's cast needs a text view class at map_button.
   */
  @NonNull
  public final AppCompatTextView mapButton;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvStartPoint;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvEndPoint;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvDistanceKm;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvDurationUnit;

  @NonNull
  public final AppCompatTextView tvMileage;

  @NonNull
  public final AppCompatTextView tvCount;

  /**
   * recordLayout and summaryLayout are both LinearLayout, distinguished only by record_layout and
   * summary_layout.
   */
  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final LinearLayout summaryLayout;

  /**
   * etParking, etToll and etFeeRemark are declared AppCompatTextView, so the views at et_parking,
   * et_toll and et_fee_remark must be that type or a subclass for the lookup casts to pass.
   */
  @NonNull
  public final AppCompatTextView etParking;

  @NonNull
  public final AppCompatTextView etToll;

  @NonNull
  public final AppCompatTextView etFeeRemark;

  @NonNull
  public final AppCompatButton mergeButton;

  /**
   * All parameters are positional, and sixteen of them are AppCompatTextView, so swapping two in
   * bind's call compiles and puts text in the wrong place; this signature and bind's argument list
   * must change together.
   */
  public ActivityDrivesDetailBinding(@NonNull NestedScrollView rootView, @NonNull MapView mapView, @NonNull AppCompatTextView mapButton, @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvType, @NonNull AppCompatTextView tvStartTime, @NonNull AppCompatTextView tvStartPoint, @NonNull AppCompatTextView tvEndTime, @NonNull AppCompatTextView tvEndPoint, @NonNull AppCompatTextView tvDistance, @NonNull AppCompatTextView tvDistanceKm, @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvDurationUnit, @NonNull AppCompatTextView tvMileage, @NonNull AppCompatTextView tvCount, @NonNull LinearLayout recordLayout, @NonNull LinearLayout summaryLayout, @NonNull AppCompatTextView etParking, @NonNull AppCompatTextView etToll, @NonNull AppCompatTextView etFeeRemark, @NonNull AppCompatButton mergeButton) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.mapButton = mapButton;
    this.tvDate = tvDate;
    this.tvType = tvType;
    this.tvStartTime = tvStartTime;
    this.tvStartPoint = tvStartPoint;
    this.tvEndTime = tvEndTime;
    this.tvEndPoint = tvEndPoint;
    this.tvDistance = tvDistance;
    this.tvDistanceKm = tvDistanceKm;
    this.tvDuration = tvDuration;
    this.tvDurationUnit = tvDurationUnit;
    this.tvMileage = tvMileage;
    this.tvCount = tvCount;
    this.recordLayout = recordLayout;
    this.summaryLayout = summaryLayout;
    this.etParking = etParking;
    this.etToll = etToll;
    this.etFeeRemark = etFeeRemark;
    this.mergeButton = mergeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrivesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrivesDetailBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the NestedScrollView root, not parent.
    View root = inflater.inflate(R.layout.activity_drives_detail, parent, false);
    // parent must be non-null when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrivesDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block; a null lookup breaks out, leaving id at the id that failed.
    missingId: {
      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.map_button;
      AppCompatTextView mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      // This id is tvDate in camel case, while its neighbours use snake case such as tv_type.
      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_start_point;
      AppCompatTextView tvStartPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPoint == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_end_point;
      AppCompatTextView tvEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvEndPoint == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // tv_distance and tv_distance_km are separate ids; a layout that drops the second fails here
      // even though tv_distance was found.
      id = R.id.tv_distance_km;
      AppCompatTextView tvDistanceKm = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceKm == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration_unit;
      AppCompatTextView tvDurationUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationUnit == null) {
        break missingId;
      }

      id = R.id.tv_mileage;
      AppCompatTextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.record_layout;
      LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.et_parking;
      AppCompatTextView etParking = ViewBindings.findChildViewById(rootView, id);
      if (etParking == null) {
        break missingId;
      }

      id = R.id.et_toll;
      AppCompatTextView etToll = ViewBindings.findChildViewById(rootView, id);
      if (etToll == null) {
        break missingId;
      }

      id = R.id.et_fee_remark;
      AppCompatTextView etFeeRemark = ViewBindings.findChildViewById(rootView, id);
      if (etFeeRemark == null) {
        break missingId;
      }

      // Last lookup: if only merge_button is missing, every earlier lookup succeeds and the
      // message names merge_button.
      id = R.id.merge_button;
      AppCompatButton mergeButton = ViewBindings.findChildViewById(rootView, id);
      if (mergeButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a NestedScrollView.
      return new ActivityDrivesDetailBinding((NestedScrollView) rootView, mapView, mapButton, tvDate, tvType, tvStartTime, tvStartPoint, tvEndTime, tvEndPoint, tvDistance, tvDistanceKm, tvDuration, tvDurationUnit, tvMileage, tvCount, recordLayout, summaryLayout, etParking, etToll, etFeeRemark, mergeButton);
    }
    // getResourceName yields package:id/entry for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
