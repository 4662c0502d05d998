package com.daltador.report.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoRegularTextView;
import com.daltador.report.nav.ui.widget.HomeAutoView;
import com.daltador.report.nav.ui.widget.HomePermissionView;
import com.daltador.report.ui.widget.StartJourneyView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the views of the second unclassified layout. The fields are final and are set once, in the
 * constructor.
 */
public final class FragmentUnclassifiedV2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final HomeAutoView homeAutoView;

  @NonNull
  public final HomePermissionView homePermissionView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LatoRegularTextView regularTextView;

  @NonNull
  public final LatoRegularTextView secondaryText;

  @NonNull
  public final StartJourneyView startJourneyView;

  /**
   * regularTextView and secondaryText are both LatoRegularTextView, so their order must match this
   * list. startJourneyView is passed fifth, although its field is declared last.
   */
  public FragmentUnclassifiedV2Binding(@NonNull FrameLayout rootView,
      @NonNull MaterialHeader header, @NonNull HomeAutoView homeAutoView,
      @NonNull HomePermissionView homePermissionView, @NonNull StartJourneyView startJourneyView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull LatoRegularTextView regularTextView, @NonNull LatoRegularTextView secondaryText) {
    this.rootView = rootView;
    this.header = header;
    this.homeAutoView = homeAutoView;
    this.homePermissionView = homePermissionView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.regularTextView = regularTextView;
    this.secondaryText = secondaryText;
    this.startJourneyView = startJourneyView;
  }

  /**
   * Returns the FrameLayout that wraps the refresh layout and the home views.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
