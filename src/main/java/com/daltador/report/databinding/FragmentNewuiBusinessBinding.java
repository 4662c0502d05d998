/*
 * Binds the fragment_newui_business layout: the root ConstraintLayout plus eight required
 * children, among them a MaterialCardView, a SmartRefreshLayout, a MaterialHeader and a
 * GestureRecyclerView. inflate builds the tree from R.layout.fragment_newui_business and passes
 * the root to bind. bind looks each child up by id in order and throws on the first one missing.
 * The constructor only stores what bind found.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.google.android.material.card.MaterialCardView;
import com.daltador.report.common.base.views.LatoBlackTextView;
import com.daltador.report.widget.DrivesEmptyPage;
import com.daltador.report.widget.GestureRecyclerView;
import com.daltador.report.widget.NetBadView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewuiBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewuiBusinessBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets parent's LayoutParams; the add,
    // if asked for, follows.
    View root = inflater.inflate(R.layout.fragment_newui_business, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewuiBusinessBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still names the child that was
    // missing.
    int id;
    missingId: {
      // With card_view present but net_bad_view absent, the break fires with id equal to
      // R.id.net_bad_view, and the error names that id.
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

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

      id = R.id.empty_image;
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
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

      // This id is titleText as written in the layout, unlike the snake_case ids around it.
      id = R.id.titleText;
      LatoBlackTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.empty_page;
      DrivesEmptyPage emptyPage = ViewBindings.findChildViewById(rootView, id);
      if (emptyPage == null) {
        break missingId;
      }

      // Only reached once all eight lookups return non-null; the root must be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new FragmentNewuiBusinessBinding((ConstraintLayout) rootView, cardView, netBadView, header, emptyImage, refreshLayout, recyclerView, titleText, emptyPage);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException replaces a null return, so callers never hold a half-filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
