package com.daltador.report.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daltador.report.common.base.views.LatoMediumTextView;
import com.daltador.report.nav.ui.widget.NetBadView;
import com.daltador.report.ui.widget.DrivesEmptyPage;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the views of the all-drives fragment. The fields are final and are set once, in the
 * constructor.
 */
public final class FragmentAllDrivesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final LatoMediumTextView mediumTextView;

  @NonNull
  public final NetBadView netBadView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final DrivesEmptyPage emptyPage;

  /**
   * The parameter order differs from the field order, so callers must follow this list. Each
   * argument lands in the field of the same name.
   */
  public FragmentAllDrivesBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull MaterialHeader header,
      @NonNull NetBadView netBadView, @NonNull FloatingActionButton floatingActionButton,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LatoMediumTextView mediumTextView, @NonNull DrivesEmptyPage emptyPage) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.floatingActionButton = floatingActionButton;
    this.header = header;
    this.mediumTextView = mediumTextView;
    this.netBadView = netBadView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyPage = emptyPage;
  }

  /**
   * Returns the outer FrameLayout. The refresh layout, list and empty page are held separately.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
