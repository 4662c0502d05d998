package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.google.android.material.tabs.TabLayout;

public final class LayoutDrivingMapBinding implements ViewBinding {

  @NonNull
  public final CardView rootCard;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ConstraintLayout middlePanel;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View divider;

  /**
   * Arguments are positional. The bottom, middle and top panels share the ConstraintLayout type,
   * so passing them in the wrong order still compiles but binds the wrong views.
   */
  public LayoutDrivingMapBinding(@NonNull CardView rootCard, @NonNull ConstraintLayout bottomPanel,
      @NonNull ConstraintLayout middlePanel, @NonNull ConstraintLayout topPanel,
      @NonNull CardView view, @NonNull TabLayout tabLayout, @NonNull View divider) {
    this.rootCard = rootCard;
    this.bottomPanel = bottomPanel;
    this.middlePanel = middlePanel;
    this.topPanel = topPanel;
    this.tabLayout = tabLayout;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    // rootCard is the top view of this layout, so it is what callers attach or show.
    return rootCard;
  }

  @NonNull
  public static LayoutDrivingMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrivingMapBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_driving_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrivingMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_panel;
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

      return new LayoutDrivingMapBinding((CardView) rootView, bottomPanel, middlePanel, topPanel, view, tabLayout, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
