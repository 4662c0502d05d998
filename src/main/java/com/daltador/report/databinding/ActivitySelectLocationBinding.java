/*
 * Binds the activity_select_location layout: a ConstraintLayout root with a search edit text, a
 * FrameLayout container, the map library's MapView and two RecyclerViews. bind resolves them by id
 * in declaration order and throws naming the first absent id, so every field of a returned binding
 * is set.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.daltador.report.R;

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

  /**
   * The map library's MapView, found by id like the other children. The binding holds the
   * reference and calls none of its methods.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final RecyclerView suggestionList;

  public ActivitySelectLocationBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatEditText searchInput, @NonNull FrameLayout mapContainer,
      @NonNull MapView mapView, @NonNull RecyclerView resultList,
      @NonNull RecyclerView suggestionList) {
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
    this.resultList = resultList;
    this.suggestionList = suggestionList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root. Attaching, if requested,
    // happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return, with id left on the lookup that failed.
    missingId: {
      id = R.id.search_input;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      // The map view is checked after its container; if both were absent, map_container is the one
      // reported.
      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // resultList uses a camel-case id unlike the others; the R field and the layout id must
      // match exactly.
      id = R.id.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.suggestion_list;
      RecyclerView suggestionList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionList == null) {
        break missingId;
      }

      // All five views were found. The ConstraintLayout cast throws ClassCastException on another
      // root type.
      return new ActivitySelectLocationBinding((ConstraintLayout) rootView, searchInput, mapContainer, mapView, resultList, suggestionList);
    }
    // For example, without suggestion_list the message ends in id/suggestion_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
