package com.daltador.report.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.nav.ui.widget.NetBadView;
import com.daltador.report.ui.widget.DrivesEmptyPage;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the views of the all-months fragment. The fields are final and are set once, in the
 * constructor.
 */
public final class FragmentAllMonthsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final NetBadView netBadView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final DrivesEmptyPage emptyPage;

  /**
   * Here refreshLayout comes before recyclerView, the reverse of the field order. Callers must
   * follow this parameter list.
   */
  public FragmentAllMonthsBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialHeader header, @NonNull NetBadView netBadView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull DrivesEmptyPage emptyPage) {
    this.rootView = rootView;
    this.header = header;
    this.netBadView = netBadView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyPage = emptyPage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
