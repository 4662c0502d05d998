package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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

}
