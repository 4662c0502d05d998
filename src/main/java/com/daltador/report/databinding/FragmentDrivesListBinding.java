package com.daltador.report.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daltador.report.common.base.views.LatoBlackTextView;
import com.daltador.report.common.base.views.LatoRegularTextView;
import com.daltador.report.newui.widget.TopIndicatorView;
import com.daltador.report.widget.StartJourneyView;

/**
 * Drives list fragment binding. Its root is a CoordinatorLayout rather than a ConstraintLayout,
 * and it also holds a toolbar, an add button and eight Lato text views.
 */
public final class FragmentDrivesListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TopIndicatorView topIndicator;

  @NonNull
  public final StartJourneyView startJourneyView;

  @NonNull
  public final LatoBlackTextView titleText;

  @NonNull
  public final LatoRegularTextView subtitleText;

  @NonNull
  public final LatoBlackTextView headerText;

  @NonNull
  public final LatoRegularTextView subheaderText;

  @NonNull
  public final LatoBlackTextView footerText;

  @NonNull
  public final LatoRegularTextView footerSubText;

  @NonNull
  public final LatoBlackTextView summaryText;

  @NonNull
  public final LatoBlackTextView totalText;

  /**
   * Sixteen arguments, eight of them Lato text views in two same-typed groups of four. A swapped
   * pair compiles silently, so keep the argument order aligned with the field list.
   */
  public FragmentDrivesListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull Toolbar toolbar,
      @NonNull LinearLayout contentLayout, @NonNull FloatingActionButton addButton,
      @NonNull FrameLayout frameContainer, @NonNull TopIndicatorView topIndicator,
      @NonNull StartJourneyView startJourneyView, @NonNull LatoBlackTextView titleText,
      @NonNull LatoRegularTextView subtitleText, @NonNull LatoBlackTextView headerText,
      @NonNull LatoRegularTextView subheaderText, @NonNull LatoBlackTextView footerText,
      @NonNull LatoRegularTextView footerSubText, @NonNull LatoBlackTextView summaryText,
      @NonNull LatoBlackTextView totalText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.addButton = addButton;
    this.frameContainer = frameContainer;
    this.topIndicator = topIndicator;
    this.startJourneyView = startJourneyView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerText = headerText;
    this.subheaderText = subheaderText;
    this.footerText = footerText;
    this.footerSubText = footerSubText;
    this.summaryText = summaryText;
    this.totalText = totalText;
  }

  /**
   * Returns the CoordinatorLayout typed as View. Use rootView directly where the coordinator type
   * is needed.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
