/*
 * Inflates or wraps the fragment_all_drives layout, whose root must be a FrameLayout, and exposes
 * its nine child views as typed final fields. bind finds each child by ID in turn and constructs
 * the binding only when all of them are present. Otherwise it throws a NullPointerException that
 * names the first ID it could not find. Both inflate overloads end in bind, so every path applies
 * the same check.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daltador.report.common.base.views.LatoMediumTextView;
import com.daltador.report.nav.ui.widget.NetBadView;
import com.daltador.report.widget.DrivesEmptyPage;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * Arguments follow this parameter order, not the field order below. bind passes them in exactly
   * this order.
   */
  public FragmentAllDrivesBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull MaterialHeader header,
      @NonNull NetBadView netBadView, @NonNull FloatingActionButton floatingActionButton,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LatoMediumTextView mediumTextView, @NonNull DrivesEmptyPage emptyPage,
      @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.floatingActionButton = floatingActionButton;
    this.header = header;
    this.mediumTextView = mediumTextView;
    this.netBadView = netBadView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyPage = emptyPage;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllDrivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllDrivesBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root its layout params without adding
    // it. The optional addView below then attaches it, and bind validates the tree either way.
    View root = inflater.inflate(R.layout.fragment_all_drives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllDrivesBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported when several are missing. For example, if both
    // header and tv_empty are absent, the second check breaks first, so the message names header.
    missingId: {
      id = R.id.constraint_layout;
      // findChildViewById searches only beneath this root, so IDs that also appear in other
      // layouts do not clash.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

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

      id = R.id.floating_action_button;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.medium_text_view;
      LatoMediumTextView mediumTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediumTextView == null) {
        break missingId;
      }

      id = R.id.empty_page;
      DrivesEmptyPage emptyPage = ViewBindings.findChildViewById(rootView, id);
      if (emptyPage == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after every lookup. A missing child is reported as a
      // NullPointerException, while a wrong root type with all children present fails here as a
      // ClassCastException.
      return new FragmentAllDrivesBinding((FrameLayout) rootView, constraintLayout, header, netBadView, floatingActionButton, recyclerView, refreshLayout, mediumTextView, emptyPage, tvEmpty);
    }
    // id still holds the last ID tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
