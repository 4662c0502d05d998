/*
 * Binds the fragment_report layout: a ConstraintLayout root with nine required children, including
 * a RemotePDFViewPager, two RecyclerViews, two Toolbars and back and share images. inflate builds
 * the tree from R.layout.fragment_report and hands the root to bind. bind looks each child up by
 * id in field order and passes them to the constructor. The first missing child stops bind with a
 * NullPointerException naming its id.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoRegularTextView;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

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

  /**
   * Found by the toolbar id; toolbarReport below is a separate lookup by toolbar_report.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbarReport;

  /**
   * Parameters come in the same order bind finds the views; nothing here checks them for null.
   */
  public FragmentReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LatoRegularTextView titleText, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatImageView shareImage,
      @NonNull RemotePDFViewPager pdfViewPager, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList, @NonNull Toolbar toolbar,
      @NonNull Toolbar toolbarReport) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.pdfViewPager = pdfViewPager;
    this.firstList = firstList;
    this.secondList = secondList;
    this.toolbar = toolbar;
    this.toolbarReport = toolbarReport;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its LayoutParams without adding it; the add happens next, only
    // when requested.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      // This lookup uses the id titleText as spelled in the layout; the rest are snake_case.
      id = R.id.titleText;
      LatoRegularTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.back_image;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.share_image;
      AppCompatImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      // Example: if the first four views are found but pdf_view_pager is not, the lookups for the
      // lists and toolbars never run and the error names pdf_view_pager.
      id = R.id.pdf_view_pager;
      RemotePDFViewPager pdfViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewPager == null) {
        break missingId;
      }

      id = R.id.first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_report;
      Toolbar toolbarReport = ViewBindings.findChildViewById(rootView, id);
      if (toolbarReport == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new FragmentReportBinding((ConstraintLayout) rootView, titleText, contentLayout, backImage, shareImage, pdfViewPager, firstList, secondList, toolbar, toolbarReport);
    }
    // Turns id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned with any field null; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
