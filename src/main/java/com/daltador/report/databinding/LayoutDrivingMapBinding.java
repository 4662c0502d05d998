/*
 * Holds typed references to the views of the layout_driving_map layout, whose root is a CardView.
 * inflate builds the view tree and hands its root to bind, which looks up twenty-four required
 * children by id in a fixed order and passes them to the constructor. The constructor only stores
 * them in final fields. If any child is absent, bind stops at the first missing one and throws a
 * NullPointerException naming that id, so no partly bound object is ever built.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.daltador.report.R;
import com.daltador.report.nav.ui.widget.ModifyView;
import com.daltador.report.nav.ui.widget.NoteView;
import com.google.android.material.tabs.TabLayout;

public final class LayoutDrivingMapBinding implements ViewBinding {

  /**
   * This is the inflated root itself, cast in bind rather than looked up by id, and getRoot
   * returns it.
   */
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ConstraintLayout middlePanel;

  @NonNull
  public final ConstraintLayout topPanel;

  /**
   * A second CardView found by R.id.view among the root's descendants, so it is a different object
   * from rootCard.
   */
  @NonNull
  public final CardView view;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final AppCompatImageView ivDriving;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvStartPoint;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvEndPoint;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatTextView tvEndDay;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvDurationUnit;

  @NonNull
  public final NoteView layoutDrivingNote;

  @NonNull
  public final ModifyView editLayout;

  @NonNull
  public final AppCompatTextView mergeTag;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmountLabel;

  /**
   * Stores the views by position, so any caller other than bind must pass them in this exact
   * order. Twelve parameters share the type AppCompatTextView, so swapping two of them still
   * compiles. No null checks are made here.
   */
  public LayoutDrivingMapBinding(@NonNull CardView rootCard, @NonNull ConstraintLayout bottomPanel,
      @NonNull ConstraintLayout middlePanel, @NonNull ConstraintLayout topPanel,
      @NonNull CardView view, @NonNull TabLayout tabLayout, @NonNull View divider,
      @NonNull ConstraintLayout cl,
      @NonNull FrameLayout flContainer,
      @NonNull TextureMapView mapView,
      @NonNull AppCompatImageView ivDriving,
      @NonNull AppCompatTextView tvStartTime,
      @NonNull AppCompatTextView tvStartPoint,
      @NonNull AppCompatTextView tvEndTime,
      @NonNull AppCompatTextView tvEndPoint,
      @NonNull AppCompatTextView tvEndDate,
      @NonNull AppCompatTextView tvEndDay,
      @NonNull AppCompatTextView tvDistance,
      @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvDurationUnit,
      @NonNull NoteView layoutDrivingNote,
      @NonNull ModifyView editLayout,
      @NonNull AppCompatTextView mergeTag,
      @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvAmountLabel) {
    this.rootCard = rootCard;
    this.bottomPanel = bottomPanel;
    this.middlePanel = middlePanel;
    this.topPanel = topPanel;
    this.view = view;
    this.tabLayout = tabLayout;
    this.divider = divider;
    this.cl = cl;
    this.flContainer = flContainer;
    this.mapView = mapView;
    this.ivDriving = ivDriving;
    this.tvStartTime = tvStartTime;
    this.tvStartPoint = tvStartPoint;
    this.tvEndTime = tvEndTime;
    this.tvEndPoint = tvEndPoint;
    this.tvEndDate = tvEndDate;
    this.tvEndDay = tvEndDay;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvDurationUnit = tvDurationUnit;
    this.layoutDrivingNote = layoutDrivingNote;
    this.editLayout = editLayout;
    this.mergeTag = mergeTag;
    this.tvAmount = tvAmount;
    this.tvAmountLabel = tvAmountLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the CardView root, the same object that bind received.
    return rootCard;
  }

  @NonNull
  public static LayoutDrivingMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to generate layout params from,
    // so they are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrivingMapBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params generated for it. Attaching is done
    // by hand below so that root stays the layout's own root for bind. If attachToParent is true,
    // the parent must not be null.
    View root = inflater.inflate(R.layout.layout_driving_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrivingMapBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path, and the only normal
    // exit is the return at its end.
    missingId: {
      id = R.id.bottom_panel;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id. Its generic result is cast to the declared type, so a view with
      // the right id but another class fails with ClassCastException instead of the missing-id
      // error.
      ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.middle_panel;
      ConstraintLayout middlePanel = ViewBindings.findChildViewById(rootView, id);
      if (middlePanel == null) {
        break missingId;
      }

      id = R.id.top_panel;
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.view;
      CardView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.map_view;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.iv_driving;
      AppCompatImageView ivDriving = ViewBindings.findChildViewById(rootView, id);
      if (ivDriving == null) {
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

      id = R.id.tv_end_date;
      AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_day;
      AppCompatTextView tvEndDay = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDay == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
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

      id = R.id.layout_driving_note;
      NoteView layoutDrivingNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrivingNote == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      ModifyView editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.merge_tag;
      AppCompatTextView mergeTag = ViewBindings.findChildViewById(rootView, id);
      if (mergeTag == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_label;
      AppCompatTextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed. The root cast throws ClassCastException
      // if the layout's root is not a CardView, and the argument order must match the
      // constructor's parameters.
      return new LayoutDrivingMapBinding((CardView) rootView, bottomPanel, middlePanel, topPanel, view, tabLayout, divider, cl, flContainer, mapView, ivDriving, tvStartTime, tvStartPoint, tvEndTime, tvEndPoint, tvEndDate, tvEndDay, tvDistance, tvDuration, tvDurationUnit, layoutDrivingNote, editLayout, mergeTag, tvAmount, tvAmountLabel);
    }
    // Worked case: if bottom_panel, middle_panel, top_panel and view are found but tab_layout is
    // absent, id was last set to R.id.tab_layout. The message then names its resource name, of the
    // form package:id/tab_layout, and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
