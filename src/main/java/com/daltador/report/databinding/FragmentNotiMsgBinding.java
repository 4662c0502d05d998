package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.widget.MsgEmptyPage;
import com.daltador.report.widget.NetBadView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Message list binding. It uses a plain RecyclerView named messageList and a MsgEmptyPage rather
 * than the drive list widgets.
 */
public final class FragmentNotiMsgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetBadView netBadView;

  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final MsgEmptyPage emptyPage;

  /**
   * The order is rootView, netBadView, header, refreshLayout, messageList, emptyPage. Callers pass
   * them by position, so any reorder must change every call site.
   */
  public FragmentNotiMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetBadView netBadView, @NonNull MaterialHeader header,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView messageList,
      @NonNull MsgEmptyPage emptyPage) {
    this.rootView = rootView;
    this.netBadView = netBadView;
    this.header = header;
    this.refreshLayout = refreshLayout;
    this.messageList = messageList;
    this.emptyPage = emptyPage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
