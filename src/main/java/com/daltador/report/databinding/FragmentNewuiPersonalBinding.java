package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.widget.DrivesEmptyPage;
import com.daltador.report.widget.GestureRecyclerView;
import com.daltador.report.widget.NetBadView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Same refresh, list, empty-page and NetBadView set as the business binding, without the card,
 * image and title fields.
 */
public final class FragmentNewuiPersonalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetBadView netBadView;

  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final GestureRecyclerView recyclerView;

  @NonNull
  public final DrivesEmptyPage emptyPage;

  /**
   * All five references are required non-null and must come from one inflated rootView.
   */
  public FragmentNewuiPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetBadView netBadView, @NonNull MaterialHeader header,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull GestureRecyclerView recyclerView,
      @NonNull DrivesEmptyPage emptyPage) {
    this.rootView = rootView;
    this.netBadView = netBadView;
    this.header = header;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyPage = emptyPage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
