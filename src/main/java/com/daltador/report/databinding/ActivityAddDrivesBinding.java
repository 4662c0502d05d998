/*
 * Holds direct references to the views of the activity_add_drives layout, so screen code reads
 * fields instead of searching the tree. The two inflate methods build the layout and hand its root
 * to bind. bind looks up each of the 27 required ids in turn and stops at the first one it cannot
 * find, throwing with that id's resource name; otherwise it passes every view, with the root
 * itself, to the constructor. The fields are final, so one binding stays tied to the one view tree
 * it was built from.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.amap.api.maps.MapView;
import com.daltador.report.R;
import com.daltador.report.widget.BaiduMapContainer;
import com.daltador.report.widget.MapScrollview;

/**
 * Views of the screen that adds a drive by hand.
 */
public final class ActivityAddDrivesBinding implements ViewBinding {
  /**
   * The layout's top view; bind takes it by casting the root it is given, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEditTitle;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Declared with the screen's own scroll and map container types, so the layout must use those
   * classes at these ids or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MapScrollview scrollView;

  @NonNull
  public final BaiduMapContainer mapContainer;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvCurrentTime;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvSecondTime;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvStartAddress;

  @NonNull
  public final AppCompatImageView ivStartIcon;

  @NonNull
  public final AppCompatTextView tvEndAddress;

  @NonNull
  public final AppCompatImageView ivEndIcon;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvMileage;

  @NonNull
  public final FrameLayout flType;

  @NonNull
  public final LinearLayout llPurpose;

  @NonNull
  public final AppCompatTextView tvPurpose;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final AppCompatTextView tvSave;

  /**
   * The three fee fields are the only editable views in this binding.
   */
  @NonNull
  public final AppCompatEditText tollInput;

  @NonNull
  public final AppCompatEditText parkingInput;

  @NonNull
  public final AppCompatEditText otherFeeInput;

  @NonNull
  public final AppCompatTextView errorView;

  /**
   * Takes the views by position, and fourteen of them share the type AppCompatTextView, so two
   * swapped arguments still compile and wire a view to the wrong field; the order here and in the
   * call at the end of bind must stay in step with the field list.
   */
  public ActivityAddDrivesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clEditTitle, @NonNull FrameLayout flBack, @NonNull AppCompatTextView tvTitle, @NonNull MapScrollview scrollView, @NonNull BaiduMapContainer mapContainer, @NonNull MapView mapView, @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvCurrentTime, @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvSecondTime, @NonNull AppCompatTextView tvStartTime, @NonNull AppCompatTextView tvEndTime, @NonNull AppCompatTextView tvStartAddress, @NonNull AppCompatImageView ivStartIcon, @NonNull AppCompatTextView tvEndAddress, @NonNull AppCompatImageView ivEndIcon, @NonNull AppCompatTextView tvDistance, @NonNull AppCompatTextView tvMileage, @NonNull FrameLayout flType, @NonNull LinearLayout llPurpose, @NonNull AppCompatTextView tvPurpose, @NonNull LinearLayout llNote, @NonNull AppCompatTextView tvSave, @NonNull AppCompatEditText tollInput, @NonNull AppCompatEditText parkingInput, @NonNull AppCompatEditText otherFeeInput, @NonNull AppCompatTextView errorView) {
    this.rootView = rootView;
    this.clEditTitle = clEditTitle;
    this.flBack = flBack;
    this.tvTitle = tvTitle;
    this.scrollView = scrollView;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
    this.tvDate = tvDate;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTime = tvTime;
    this.tvSecondTime = tvSecondTime;
    this.tvStartTime = tvStartTime;
    this.tvEndTime = tvEndTime;
    this.tvStartAddress = tvStartAddress;
    this.ivStartIcon = ivStartIcon;
    this.tvEndAddress = tvEndAddress;
    this.ivEndIcon = ivEndIcon;
    this.tvDistance = tvDistance;
    this.tvMileage = tvMileage;
    this.flType = flType;
    this.llPurpose = llPurpose;
    this.tvPurpose = tvPurpose;
    this.llNote = llNote;
    this.tvSave = tvSave;
    this.tollInput = tollInput;
    this.parkingInput = parkingInput;
    this.otherFeeInput = otherFeeInput;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same layout passed in first, so the screen can set it as its content view.
    return rootView;
  }

  @NonNull
  public static ActivityAddDrivesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's own layout_width and layout_height from the XML are not
    // applied until some container gives it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDrivesBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to, so the parent is used only to build fitting
    // layout params, and the root itself, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_add_drives, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; the root is added as the parent's
      // last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDrivesBinding bind(@NonNull View rootView) {
    // Left at the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Labelled block: any break jumps past the return to the error path below, so the first
    // missing view ends binding and later ids are not checked.
    missingId: {
      id = R.id.cl_edit_title;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when the id is absent; the result is cast to the declared type.
      ConstraintLayout clEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (clEditTitle == null) {
        break missingId;
      }

      id = R.id.flBack;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      MapScrollview scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.map_container;
      BaiduMapContainer mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      AppCompatTextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_second_time;
      AppCompatTextView tvSecondTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_address;
      AppCompatTextView tvStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAddress == null) {
        break missingId;
      }

      id = R.id.iv_start_icon;
      AppCompatImageView ivStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStartIcon == null) {
        break missingId;
      }

      id = R.id.tv_end_address;
      AppCompatTextView tvEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEndAddress == null) {
        break missingId;
      }

      id = R.id.iv_end_icon;
      AppCompatImageView ivEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEndIcon == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_mileage;
      AppCompatTextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.fl_type;
      FrameLayout flType = ViewBindings.findChildViewById(rootView, id);
      if (flType == null) {
        break missingId;
      }

      id = R.id.ll_purpose;
      LinearLayout llPurpose = ViewBindings.findChildViewById(rootView, id);
      if (llPurpose == null) {
        break missingId;
      }

      id = R.id.tv_purpose;
      AppCompatTextView tvPurpose = ViewBindings.findChildViewById(rootView, id);
      if (tvPurpose == null) {
        break missingId;
      }

      id = R.id.ll_note;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.toll_input;
      // Input fields are required like the rest: a layout variant without one of them fails to
      // bind.
      AppCompatEditText tollInput = ViewBindings.findChildViewById(rootView, id);
      if (tollInput == null) {
        break missingId;
      }

      id = R.id.parking_input;
      AppCompatEditText parkingInput = ViewBindings.findChildViewById(rootView, id);
      if (parkingInput == null) {
        break missingId;
      }

      id = R.id.other_fee_input;
      AppCompatEditText otherFeeInput = ViewBindings.findChildViewById(rootView, id);
      if (otherFeeInput == null) {
        break missingId;
      }

      // Checked last, so a layout missing both an earlier view and this one reports the earlier
      // one.
      id = R.id.error_view;
      AppCompatTextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast throws ClassCastException if the layout's top view is not
      // a ConstraintLayout.
      return new ActivityAddDrivesBinding((ConstraintLayout) rootView, clEditTitle, flBack, tvTitle, scrollView, mapContainer, mapView, tvDate, tvCurrentTime, tvTime, tvSecondTime, tvStartTime, tvEndTime, tvStartAddress, ivStartIcon, tvEndAddress, ivEndIcon, tvDistance, tvMileage, flType, llPurpose, tvPurpose, llNote, tvSave, tollInput, parkingInput, otherFeeInput, errorView);
    }
    // getResourceName gives the full name, for example com.daltador.report:id/tv_save, which makes
    // the message point at the exact XML id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with this message is thrown instead of returning a binding with a
    // null field, so every @NonNull field holds a real view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
