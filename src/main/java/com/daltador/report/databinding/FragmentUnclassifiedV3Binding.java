/*
 * Binds the fragment_unclassified_v3 layout: a ConstraintLayout root with ten required children,
 * namely a MaterialHeader, four AppCompatImageViews, a SmartRefreshLayout, a GestureRecyclerView
 * and three LatoRegularTextView labels. inflate builds the tree from
 * R.layout.fragment_unclassified_v3 and passes the root to bind. bind looks the children up by id
 * in field order. The first one missing stops bind with a NullPointerException naming it;
 * otherwise all ten go to the constructor.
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
import com.daltador.report.common.base.views.LatoRegularTextView;
import com.daltador.report.widget.GestureRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentUnclassifiedV3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialHeader header;

  /**
   * The four images and three labels are separate fields, not an array; code that treats them as a
   * set must list each one.
   */
  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final GestureRecyclerView recyclerView;

  @NonNull
  public final LatoRegularTextView labelFirst;

  @NonNull
  public final LatoRegularTextView labelSecond;

  @NonNull
  public final LatoRegularTextView labelThird;

  public FragmentUnclassifiedV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialHeader header, @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull AppCompatImageView thirdImage,
      @NonNull AppCompatImageView fourthImage, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull GestureRecyclerView recyclerView, @NonNull LatoRegularTextView labelFirst,
      @NonNull LatoRegularTextView labelSecond, @NonNull LatoRegularTextView labelThird) {
    this.rootView = rootView;
    this.header = header;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnclassifiedV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnclassifiedV3Binding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent only for LayoutParams; the root is added below, when attachToParent
    // asks for it.
    View root = inflater.inflate(R.layout.fragment_unclassified_v3, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnclassifiedV3Binding bind(@NonNull View rootView) {
    // Reassigned before each lookup so a break leaves it naming the missing view.
    int id;
    // Any null lookup leaves this block; the return is reached only with all ten found.
    missingId: {
      id = R.id.header;
      MaterialHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.first_image;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_image;
      AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // Example: with first_image through third_image present and fourth_image absent, bind stops
      // here, id is R.id.fourth_image, and the later lookups never run.
      id = R.id.fourth_image;
      AppCompatImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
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

      id = R.id.label_first;
      LatoRegularTextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = R.id.label_second;
      LatoRegularTextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = R.id.label_third;
      LatoRegularTextView labelThird = ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentUnclassifiedV3Binding((ConstraintLayout) rootView, header, firstImage, secondImage, thirdImage, fourthImage, refreshLayout, recyclerView, labelFirst, labelSecond, labelThird);
    }
    // Produces the package:type/entry name of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, not returning null, means a returned binding always has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
