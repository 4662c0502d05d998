/*
 * Binds the fragment_noti_msg layout: a ConstraintLayout root holding a NetBadView, a
 * MaterialHeader, a SmartRefreshLayout, a RecyclerView for messageList and a MsgEmptyPage. inflate
 * builds the tree from R.layout.fragment_noti_msg and calls bind. bind finds the five children by
 * id in order and fails on the first missing one with a NullPointerException naming it.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.widget.MsgEmptyPage;
import com.daltador.report.widget.NetBadView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

  @NonNull
  public static FragmentNotiMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotiMsgBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for LayoutParams only; if attachToParent is true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_noti_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotiMsgBinding bind(@NonNull View rootView) {
    // Kept outside the block so the id of a failed lookup is still readable after the break.
    int id;
    missingId: {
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

      // The field type is plain RecyclerView, so only RecyclerView methods are available without a
      // cast.
      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.empty_page;
      MsgEmptyPage emptyPage = ViewBindings.findChildViewById(rootView, id);
      if (emptyPage == null) {
        break missingId;
      }

      // All five were found; the root must be a ConstraintLayout for this cast to succeed.
      return new FragmentNotiMsgBinding((ConstraintLayout) rootView, netBadView, header, refreshLayout, messageList, emptyPage);
    }
    // Example: with message_list absent, the break leaves id as R.id.message_list and
    // getResourceName yields a name ending in id/message_list.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps callers from ever receiving a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
