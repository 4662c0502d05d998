/*
 * Binds the activity_parking layout: a ConstraintLayout root holding a button, a seek bar, a
 * switch, a LatoBlackTextView and a nested ConstraintLayout. inflate produces the root, and bind
 * checks each child by id in a fixed order, throwing with the name of the first missing id.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoBlackTextView;

/**
 * 停车页面 ViewBinding
 */
public final class ActivityParkingBinding implements ViewBinding {
  /**
   * Exposed through getRoot and set from the view that bind was given.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final LatoBlackTextView blackText;

  /**
   * A second ConstraintLayout inside the root, distinct from rootLayout. It is found by id like
   * the other children, not by its position.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  public ActivityParkingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatButton button, @NonNull AppCompatSeekBar seekBar,
      @NonNull SwitchCompat toggleSwitch, @NonNull LatoBlackTextView blackText,
      @NonNull ConstraintLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.seekBar = seekBar;
    this.toggleSwitch = toggleSwitch;
    this.blackText = blackText;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkingBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets inflate return the layout root; the flag is honoured just
    // below with addView.
    View root = inflater.inflate(R.layout.activity_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button's id is simply button. A layout that renames it fails here first, before any
      // later view is checked.
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.toggle_switch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.black_text;
      LatoBlackTextView blackText = ViewBindings.findChildViewById(rootView, id);
      if (blackText == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, so this inner layout may sit at any depth, not
      // only as a direct child.
      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match the field type; a different root in the
      // layout throws ClassCastException here.
      return new ActivityParkingBinding((ConstraintLayout) rootView, button, seekBar, toggleSwitch, blackText, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
