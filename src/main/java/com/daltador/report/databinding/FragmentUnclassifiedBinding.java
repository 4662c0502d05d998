package com.daltador.report.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.daltador.report.common.base.views.LatoBlackTextView;
import com.daltador.report.common.base.views.LatoRegularTextView;
import com.daltador.report.ui.widget.GestureRecyclerView;
import com.daltador.report.ui.widget.StartJourneyView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the views of the unclassified fragment. All nineteen fields are final and are set only in
 * the constructor.
 */
public final class FragmentUnclassifiedBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LatoBlackTextView boldSubtitle;

  @NonNull
  public final LatoBlackTextView boldTitle;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final GestureRecyclerView gestureRecyclerView;

  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LatoRegularTextView regularFooter;

  @NonNull
  public final LatoRegularTextView regularLabel;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final StartJourneyView startJourneyView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Arguments are positional. The four image views share one type, several text views share
   * AppCompatTextView, and two more pairs share a Lato type. Any swap among same-typed arguments
   * compiles silently and binds the wrong view. The app bar comes last here, although its field is
   * declared first.
   */
  public FragmentUnclassifiedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull MaterialHeader header,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatImageView thirdImage, @NonNull AppCompatImageView fourthImage,
      @NonNull StartJourneyView startJourneyView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull GestureRecyclerView gestureRecyclerView, @NonNull AppCompatTextView titleText,
      @NonNull LatoBlackTextView boldTitle, @NonNull AppCompatTextView subtitleText,
      @NonNull LatoBlackTextView boldSubtitle, @NonNull LatoRegularTextView regularLabel,
      @NonNull AppCompatTextView captionText, @NonNull AppCompatTextView footerText,
      @NonNull LatoRegularTextView regularFooter, @NonNull AppBarLayout appBarLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.boldSubtitle = boldSubtitle;
    this.boldTitle = boldTitle;
    this.captionText = captionText;
    this.footerText = footerText;
    this.fourthImage = fourthImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.gestureRecyclerView = gestureRecyclerView;
    this.header = header;
    this.firstImage = firstImage;
    this.progressBar = progressBar;
    this.regularFooter = regularFooter;
    this.regularLabel = regularLabel;
    this.refreshLayout = refreshLayout;
    this.subtitleText = subtitleText;
    this.startJourneyView = startJourneyView;
    this.titleText = titleText;
  }

  /**
   * Returns the CoordinatorLayout, which is the outermost view. appBarLayout is held as a separate
   * field.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
