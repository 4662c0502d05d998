package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoRegularTextView;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

/**
 * Report screen binding holding a RemotePDFViewPager, two RecyclerViews, a toolbar and back and
 * share images as final fields.
 */
public final class FragmentReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LatoRegularTextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final RemotePDFViewPager pdfViewPager;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * firstList and secondList share a type and are assigned by position. Swapping those arguments
   * binds each field to the other list.
   */
  public FragmentReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LatoRegularTextView titleText, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatImageView shareImage,
      @NonNull RemotePDFViewPager pdfViewPager, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.pdfViewPager = pdfViewPager;
    this.firstList = firstList;
    this.secondList = secondList;
    this.toolbar = toolbar;
  }

  /**
   * Returns rootView, not contentLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
