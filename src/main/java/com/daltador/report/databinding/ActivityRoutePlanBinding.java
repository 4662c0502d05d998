package com.daltador.report.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * 路线规划页面 ViewBinding
 */
public final class ActivityRoutePlanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout startLayout;

  @NonNull
  public final ConstraintLayout endLayout;

  @NonNull
  public final AppCompatEditText startInput;

  @NonNull
  public final AppCompatEditText endInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView routeList;

  /**
   * There are three ConstraintLayout and two AppCompatEditText parameters. Swapping startInput and
   * endInput still compiles and silently reverses the two inputs.
   */
  public ActivityRoutePlanBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout startLayout, @NonNull ConstraintLayout endLayout,
      @NonNull AppCompatEditText startInput, @NonNull AppCompatEditText endInput,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView routeList) {
    this.rootLayout = rootLayout;
    this.startLayout = startLayout;
    this.endLayout = endLayout;
    this.startInput = startInput;
    this.endInput = endInput;
    this.progressBar = progressBar;
    this.routeList = routeList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns rootLayout, never startLayout or endLayout.
    return rootLayout;
  }
}
