/*
 * Binds the activity_way_position layout. Under a ConstraintLayout root it resolves seventeen
 * children, including the map library's MapView, two AddJourneyTopLocationView and two
 * AddJourneySearchView instances, two RecyclerViews, buttons and text views. bind checks each id
 * in declaration order and builds the binding only when every lookup succeeds. The first missing
 * id aborts with a NullPointerException naming it. Both inflate overloads end in bind, and the
 * instance keeps nothing but final view references.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.daltador.report.R;
import com.daltador.report.widget.AddJourneySearchView;
import com.daltador.report.widget.AddJourneyTopLocationView;

/**
 * 途经位置页面 ViewBinding
 */
public final class ActivityWayPositionBinding implements ViewBinding {
  /**
   * The layout root, obtained by casting the view that bind receives.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * The map library's MapView; the binding only holds the reference.
   */
  @NonNull
  public final MapView mapView;

  /**
   * topLocationView and layoutTopLocation share the AddJourneyTopLocationView type but are
   * separate views with separate ids.
   */
  @NonNull
  public final AddJourneyTopLocationView topLocationView;

  /**
   * searchView and layoutLocation are likewise two distinct AddJourneySearchView views.
   */
  @NonNull
  public final AddJourneySearchView searchView;

  @NonNull
  public final RecyclerView locationList;

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AddJourneyTopLocationView layoutTopLocation;

  @NonNull
  public final AddJourneySearchView layoutLocation;

  @NonNull
  public final ConstraintLayout layoutClear;

  @NonNull
  public final AppCompatButton btnClear;

  /**
   * Typed as AppCompatImageView even though its id has a btn prefix.
   */
  @NonNull
  public final AppCompatImageView btnLocationRefresh;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatTextView tvHour;

  @NonNull
  public final RecyclerView recycleTips;

  /**
   * Takes eighteen references by position. Several share a type, so a swapped argument would
   * compile; the order must match the fields.
   */
  public ActivityWayPositionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout topLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull MapView mapView,
      @NonNull AddJourneyTopLocationView topLocationView,
      @NonNull AddJourneySearchView searchView, @NonNull RecyclerView locationList,
      @NonNull AppCompatTextView confirmText, @NonNull AppCompatTextView cancelText,
      @NonNull AddJourneyTopLocationView layoutTopLocation,
      @NonNull AddJourneySearchView layoutLocation,
      @NonNull ConstraintLayout layoutClear,
      @NonNull AppCompatButton btnClear,
      @NonNull AppCompatImageView btnLocationRefresh,
      @NonNull AppCompatTextView tvDay,
      @NonNull AppCompatTextView tvHour,
      @NonNull RecyclerView recycleTips) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.mapView = mapView;
    this.topLocationView = topLocationView;
    this.searchView = searchView;
    this.locationList = locationList;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
    this.layoutTopLocation = layoutTopLocation;
    this.layoutLocation = layoutLocation;
    this.layoutClear = layoutClear;
    this.btnClear = btnClear;
    this.btnLocationRefresh = btnLocationRefresh;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.recycleTips = recycleTips;
  }

  /**
   * Returns the root passed to the constructor, never a new view.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * No parent, so the root lacks container layout params and is left unattached.
   */
  @NonNull
  public static ActivityWayPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWayPositionBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view, which bind casts; parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_way_position, parent, false);
    // The flag is applied here. A true flag with a null parent cannot work, because addView is
    // called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWayPositionBinding bind(@NonNull View rootView) {
    // Declared before the block so the failure path can read which id was last tried.
    int id;
    // A break lands just after this block; only a full run reaches the constructor call inside it.
    missingId: {
      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The map view is the fourth lookup, checked only after the title and both nested layouts
      // are found.
      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.top_location_view;
      AddJourneyTopLocationView topLocationView = ViewBindings.findChildViewById(rootView, id);
      if (topLocationView == null) {
        break missingId;
      }

      id = R.id.search_view;
      AddJourneySearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.location_list;
      RecyclerView locationList = ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      AppCompatTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      AppCompatTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // A type mismatch here raises ClassCastException rather than the missing-view error, because
      // the found view is cast to AddJourneyTopLocationView on assignment.
      id = R.id.layout_top_location;
      AddJourneyTopLocationView layoutTopLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopLocation == null) {
        break missingId;
      }

      id = R.id.layout_location;
      AddJourneySearchView layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.layout_clear;
      ConstraintLayout layoutClear = ViewBindings.findChildViewById(rootView, id);
      if (layoutClear == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      AppCompatButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_location_refresh;
      AppCompatImageView btnLocationRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationRefresh == null) {
        break missingId;
      }

      id = R.id.tv_day;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      AppCompatTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      // Last lookup; passing it means all seventeen children exist.
      id = R.id.recycle_tips;
      RecyclerView recycleTips = ViewBindings.findChildViewById(rootView, id);
      if (recycleTips == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout as the layout root.
      return new ActivityWayPositionBinding((ConstraintLayout) rootView, titleText, topLayout, bottomLayout, mapView, topLocationView, searchView, locationList, confirmText, cancelText, layoutTopLocation, layoutLocation, layoutClear, btnClear, btnLocationRefresh, tvDay, tvHour, recycleTips);
    }
    // For example, if tv_hour is missing, fifteen lookups pass, the sixteenth sets id to
    // R.id.tv_hour and breaks, and the message ends in id/tv_hour.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
