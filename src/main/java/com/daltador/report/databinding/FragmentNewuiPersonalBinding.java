/*
 * Binds the fragment_newui_personal layout, a ConstraintLayout root with five required children: a
 * NetBadView, a MaterialHeader, a SmartRefreshLayout, a GestureRecyclerView and a DrivesEmptyPage.
 * inflate builds the tree and calls bind. bind looks the children up by id in that order and hands
 * them to the constructor, or throws naming the first id it could not find.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.widget.DrivesEmptyPage;
import com.daltador.report.widget.GestureRecyclerView;
import com.daltador.report.widget.NetBadView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

  @NonNull
  public static FragmentNewuiPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewuiPersonalBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies LayoutParams; attachment is done separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_newui_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewuiPersonalBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so it still names the failed lookup after a break.
    int id;
    missingId: {
      // Lookups stop at the first miss: if net_bad_view and header are found but refresh_layout is
      // not, the error names refresh_layout.
      id = R.id.net_bad_view;
      NetBadView netBadView = ViewBindings.findChildViewById(rootView, id);
      if (netBadView == null) {
        break missingId;
      }

      id = R.id.header;
      MaterialHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      GestureRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_page;
      DrivesEmptyPage emptyPage = ViewBindings.findChildViewById(rootView, id);
      if (emptyPage == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; anything else fails with
      // ClassCastException.
      return new FragmentNewuiPersonalBinding((ConstraintLayout) rootView, netBadView, header, refreshLayout, recyclerView, emptyPage);
    }
    // Converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null keeps every field of a returned binding set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
