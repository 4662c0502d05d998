package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.daltador.report.common.base.views.LatoBlackTextView;
import com.daltador.report.widget.DrivesEmptyPage;
import com.daltador.report.widget.GestureRecyclerView;
import com.daltador.report.widget.NetBadView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Business screen binding: a refresh layout, a GestureRecyclerView, an empty page and a
 * NetBadView, all held as final references.
 */
public final class FragmentNewuiBusinessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final NetBadView netBadView;

  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final GestureRecyclerView recyclerView;

  @NonNull
  public final LatoBlackTextView titleText;

  @NonNull
  public final DrivesEmptyPage emptyPage;

  /**
   * Arguments are stored in declaration order with no lookup of their own. Callers must pass views
   * taken from one inflated layout, or the fields point at unrelated trees.
   */
  public FragmentNewuiBusinessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull NetBadView netBadView,
      @NonNull MaterialHeader header, @NonNull AppCompatImageView emptyImage,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull GestureRecyclerView recyclerView,
      @NonNull LatoBlackTextView titleText, @NonNull DrivesEmptyPage emptyPage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.netBadView = netBadView;
    this.header = header;
    this.emptyImage = emptyImage;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.emptyPage = emptyPage;
  }

  /**
   * Always hands back the rootView from construction, never a child.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
