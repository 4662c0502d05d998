package com.daltador.report.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;

/**
 * 选择位置页面 ViewBinding
 */
public final class ActivitySelectLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final RecyclerView suggestionList;

  /**
   * resultList and suggestionList share a type, so their order must match every caller. A swap
   * compiles but binds each field to the other list.
   */
  public ActivitySelectLocationBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatEditText searchInput, @NonNull FrameLayout mapContainer,
      @NonNull MapView mapView, @NonNull RecyclerView resultList,
      @NonNull RecyclerView suggestionList) {
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.mapContainer = mapContainer;
    // mapView is only stored; nothing in this class forwards lifecycle calls to it.
    this.mapView = mapView;
    this.resultList = resultList;
    this.suggestionList = suggestionList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root is the ConstraintLayout, not mapContainer.
    return rootLayout;
  }
}
