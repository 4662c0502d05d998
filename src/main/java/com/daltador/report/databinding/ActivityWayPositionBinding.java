package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.daltador.report.widget.AddJourneySearchView;
import com.daltador.report.widget.AddJourneyTopLocationView;

/**
 * 途经位置页面 ViewBinding
 */
public final class ActivityWayPositionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final AddJourneyTopLocationView topLocationView;

  @NonNull
  public final AddJourneySearchView searchView;

  @NonNull
  public final RecyclerView locationList;

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final AppCompatTextView cancelText;

  /**
   * Ten views are passed by position. Three ConstraintLayout and three AppCompatTextView
   * parameters are interchangeable to the compiler, so swapping confirmText and cancelText
   * compiles and binds each field to the other view.
   */
  public ActivityWayPositionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout topLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull MapView mapView,
      @NonNull AddJourneyTopLocationView topLocationView,
      @NonNull AddJourneySearchView searchView, @NonNull RecyclerView locationList,
      @NonNull AppCompatTextView confirmText, @NonNull AppCompatTextView cancelText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    // mapView is only stored; nothing here forwards lifecycle calls to it.
    this.mapView = mapView;
    this.topLocationView = topLocationView;
    this.searchView = searchView;
    this.locationList = locationList;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns rootLayout, never topLayout or bottomLayout.
    return rootLayout;
  }
}
