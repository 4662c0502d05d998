package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoRegularTextView;
import com.daltador.report.widget.GestureRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds four images and three labels beside a refreshable GestureRecyclerView. The counts differ,
 * so images and labels are not paired by index.
 */
public final class FragmentUnclassifiedV3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialHeader header;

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

  /**
   * Eleven positional arguments with repeated types: four AppCompatImageView and three
   * LatoRegularTextView. Keep the first-to-fourth order, because a swap still compiles.
   */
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

}
