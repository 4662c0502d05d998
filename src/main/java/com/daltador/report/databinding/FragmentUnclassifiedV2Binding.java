/*
 * Inflates or wraps the fragment_unclassified_v2 layout, with a FrameLayout root and eight
 * required children, including home status views, a journey view, a refresh layout and a list.
 * bind looks up the children in a fixed order and builds the binding only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing ID. Both inflate overloads
 * end in bind, so inflated and existing views are checked the same way.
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
import com.daltador.report.common.base.views.LatoRegularTextView;
import com.daltador.report.nav.ui.widget.HomeAutoView;
import com.daltador.report.nav.ui.widget.HomePermissionView;
import com.daltador.report.ui.widget.StartJourneyView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
   * regularTextView and secondaryText are both LatoRegularTextView, so exchanging them compiles
   * without error. The parameter order also differs from the field order, and bind follows the
   * parameter order.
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

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnclassifiedV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnclassifiedV2Binding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation, and attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_unclassified_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnclassifiedV2Binding bind(@NonNull View rootView) {
    int id;
    // The check order runs header, home_auto_view, home_permission_view, start_journey_view,
    // refresh_layout, recycler_view, regular_text_view, secondary_text. The first null in that
    // sequence is the ID named in the exception.
    missingId: {
      id = R.id.header;
      MaterialHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.home_auto_view;
      HomeAutoView homeAutoView = ViewBindings.findChildViewById(rootView, id);
      if (homeAutoView == null) {
        break missingId;
      }

      id = R.id.home_permission_view;
      HomePermissionView homePermissionView = ViewBindings.findChildViewById(rootView, id);
      if (homePermissionView == null) {
        break missingId;
      }

      id = R.id.start_journey_view;
      StartJourneyView startJourneyView = ViewBindings.findChildViewById(rootView, id);
      if (startJourneyView == null) {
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

      id = R.id.regular_text_view;
      LatoRegularTextView regularTextView = ViewBindings.findChildViewById(rootView, id);
      if (regularTextView == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      LatoRegularTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eight children are found, so a wrong root type
      // shows up here as ClassCastException.
      return new FragmentUnclassifiedV2Binding((FrameLayout) rootView, header, homeAutoView, homePermissionView, startJourneyView, refreshLayout, recyclerView, regularTextView, secondaryText);
    }
    // id holds the failed lookup's ID when control reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
