/*
 * Inflates or wraps the fragment_all_months layout, with a FrameLayout root and five required
 * children. bind looks each child up by ID, builds the binding once all five are found, and
 * otherwise throws a NullPointerException naming the first absent ID. Both inflate overloads go
 * through bind.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.nav.ui.widget.NetBadView;
import com.daltador.report.widget.DrivesEmptyPage;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
   * In the parameters refreshLayout comes before recyclerView, which is the reverse of the field
   * order. bind supplies them in parameter order.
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

  @NonNull
  public static FragmentAllMonthsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllMonthsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and only when
    // requested.
    View root = inflater.inflate(R.layout.fragment_all_months, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllMonthsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup. For example, with header present and net_bad_view
    // absent, the message names net_bad_view and the three later lookups never run.
    missingId: {
      id = R.id.header;
      MaterialHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.net_bad_view;
      NetBadView netBadView = ViewBindings.findChildViewById(rootView, id);
      if (netBadView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_page;
      DrivesEmptyPage emptyPage = ViewBindings.findChildViewById(rootView, id);
      if (emptyPage == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a non-FrameLayout root fails
      // here with ClassCastException.
      return new FragmentAllMonthsBinding((FrameLayout) rootView, header, netBadView, refreshLayout, recyclerView, emptyPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
