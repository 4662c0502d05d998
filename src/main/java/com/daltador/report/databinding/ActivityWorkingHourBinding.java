package com.daltador.report.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.widget.NetBadView;

/**
 * 工作小时页面 ViewBinding
 */
public final class ActivityWorkingHourBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final NetBadView netBadView;

  @NonNull
  public final RecyclerView hourList;

  /**
   * Each parameter has a distinct type, so a misordered call fails to compile.
   */
  public ActivityWorkingHourBinding(@NonNull FrameLayout rootLayout, @NonNull NetBadView netBadView,
      @NonNull RecyclerView hourList) {
    this.rootLayout = rootLayout;
    this.netBadView = netBadView;
    this.hourList = hourList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root is the FrameLayout that was passed first.
    return rootLayout;
  }
}
