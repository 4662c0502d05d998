/*
 * Inflates or wraps the fragment_unclassified layout, which has a CoordinatorLayout root and
 * twenty required children: images, text views, a refresh layout, a recycler, an app bar and a
 * progress bar. bind searches for each child by ID in a fixed order inside a labeled block and
 * breaks out at the first null. It then throws a NullPointerException carrying that ID's resource
 * name. Only when all twenty are found does bind cast the root and call the constructor, so a
 * binding instance always has every field set.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.google.android.material.appbar.AppBarLayout;
import com.daltador.report.common.base.views.LatoBlackTextView;
import com.daltador.report.common.base.views.LatoRegularTextView;
import com.daltador.report.ui.widget.GestureRecyclerView;
import com.daltador.report.ui.widget.StartJourneyView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

  /**
   * The four numbered images and icon are all AppCompatImageView, so they can only be told apart
   * by field name.
   */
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

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleTextEnd;

  /**
   * Many parameters share a type: five AppCompatImageViews, five AppCompatTextViews, two
   * LatoBlackTextViews and two LatoRegularTextViews. Swapping arguments of the same type compiles
   * without error but connects fields to the wrong views. Keep this order in step with the call in
   * bind.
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
      @NonNull LatoRegularTextView regularFooter, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView titleTextEnd) {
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
    this.icon = icon;
    this.titleTextEnd = titleTextEnd;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnclassifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnclassifiedBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and the root is added to it below just when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_unclassified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnclassifiedBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps past the constructor to the throw after this block, and id keeps the value
    // of the lookup that failed.
    missingId: {
      // Because the progress bar is checked first, a layout missing both it and the icon reports
      // progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      id = R.id.fourth_image;
      AppCompatImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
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

      id = R.id.gesture_recycler_view;
      GestureRecyclerView gestureRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gestureRecyclerView == null) {
        break missingId;
      }

      // titleText and titleTextEnd are separate IDs looked up independently, so each must exist on
      // its own.
      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.bold_title;
      LatoBlackTextView boldTitle = ViewBindings.findChildViewById(rootView, id);
      if (boldTitle == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.bold_subtitle;
      LatoBlackTextView boldSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (boldSubtitle == null) {
        break missingId;
      }

      id = R.id.regular_label;
      LatoRegularTextView regularLabel = ViewBindings.findChildViewById(rootView, id);
      if (regularLabel == null) {
        break missingId;
      }

      id = R.id.caption_text;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.regular_footer;
      LatoRegularTextView regularFooter = ViewBindings.findChildViewById(rootView, id);
      if (regularFooter == null) {
        break missingId;
      }

      // The app bar is looked up like any other child. Finding it does not depend on where it sits
      // in the hierarchy, only that it is somewhere below the root.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleTextEnd;
      AppCompatTextView titleTextEnd = ViewBindings.findChildViewById(rootView, id);
      if (titleTextEnd == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The CoordinatorLayout cast happens here,
      // after the lookups, so a wrong root type fails with ClassCastException.
      return new FragmentUnclassifiedBinding((CoordinatorLayout) rootView, progressBar, header, firstImage, secondImage, thirdImage, fourthImage, startJourneyView, refreshLayout, gestureRecyclerView, titleText, boldTitle, subtitleText, boldSubtitle, regularLabel, captionText, footerText, regularFooter, appBarLayout, icon, titleTextEnd);
    }
    // The numeric ID is turned into its resource name so the message identifies the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
