/*
 * Binds the activity_working_hour layout: a FrameLayout root holding a NetBadView and two
 * RecyclerViews. bind finds the three children by id in order and throws naming the first missing
 * one, so every field of a returned binding is set.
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
   * hourList and recyclerView are both RecyclerViews, under the distinct ids hour_list and
   * recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public ActivityWorkingHourBinding(@NonNull FrameLayout rootLayout, @NonNull NetBadView netBadView,
      @NonNull RecyclerView hourList,
      @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.netBadView = netBadView;
    this.hourList = hourList;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityWorkingHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkingHourBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching lets the inflater return the layout root. The addView below applies the flag
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_working_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkingHourBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return, leaving id on the lookup that returned null.
    missingId: {
      id = R.id.net_bad_view;
      NetBadView netBadView = ViewBindings.findChildViewById(rootView, id);
      if (netBadView == null) {
        break missingId;
      }

      id = R.id.hour_list;
      RecyclerView hourList = ViewBindings.findChildViewById(rootView, id);
      if (hourList == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout layout root, otherwise it throws ClassCastException.
      return new ActivityWorkingHourBinding((FrameLayout) rootView, netBadView, hourList, recyclerView);
    }
    // For example, with only recycler_view missing, two lookups pass and the message ends in
    // id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
