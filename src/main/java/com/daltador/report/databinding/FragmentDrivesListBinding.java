/*
 * Inflates the fragment_drives_list layout or wraps an existing view and binds nineteen views
 * found by id under its root CoordinatorLayout, among them a toolbar, a floating action button and
 * several text views. Both inflate overloads end in bind, which resolves the ids one after another
 * in a fixed order and builds the binding only when all nineteen exist. The first id that resolves
 * to nothing ends the search and is reported by resource name in a NullPointerException, so an
 * instance never has a null field.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daltador.report.common.base.views.LatoBlackTextView;
import com.daltador.report.common.base.views.LatoRegularTextView;
import com.daltador.report.newui.widget.TopIndicatorView;
import com.daltador.report.widget.StartJourneyView;

public final class FragmentDrivesListBinding implements ViewBinding {
  /**
   * Kept as a CoordinatorLayout, the type bind casts to; getRoot returns it as a View.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The view with id content_layout in this layout must be a LinearLayout for the cast in bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The view with id add_button must be a Material FloatingActionButton, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TopIndicatorView topIndicator;

  @NonNull
  public final StartJourneyView startJourneyView;

  /**
   * The text views alternate between the LatoBlackTextView and LatoRegularTextView types, and each
   * lookup in bind requires the layout view to match its declared class.
   */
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

  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView label;

  /**
   * Twenty parameters, root first, in exactly the order bind passes them. A view added to the
   * layout needs a field, a parameter and an argument in bind, all kept in the same position.
   */
  public FragmentDrivesListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull Toolbar toolbar,
      @NonNull LinearLayout contentLayout, @NonNull FloatingActionButton addButton,
      @NonNull FrameLayout frameContainer, @NonNull TopIndicatorView topIndicator,
      @NonNull StartJourneyView startJourneyView, @NonNull LatoBlackTextView titleText,
      @NonNull LatoRegularTextView subtitleText, @NonNull LatoBlackTextView headerText,
      @NonNull LatoRegularTextView subheaderText, @NonNull LatoBlackTextView footerText,
      @NonNull LatoRegularTextView footerSubText, @NonNull LatoBlackTextView summaryText,
      @NonNull LatoBlackTextView totalText,
      @NonNull ConstraintLayout clDate,
      @NonNull FrameLayout background,
      @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView label) {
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
    this.clDate = clDate;
    this.background = background;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrivesListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrivesListBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the root detached even when attachToParent is true. The addView below
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_drives_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDrivesListBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; the code after the labelled block reads it to name the
    // view that was not found.
    int id;
    missingId: {
      // Nineteen lookups run in this order. With back_icon and toolbar present but content_layout
      // and label missing, the search stops at content_layout and label is never checked.
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.add_button;
      // A view with id add_button that is not a FloatingActionButton fails this assignment with
      // ClassCastException rather than taking the missing-id path.
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.top_indicator;
      // The views with ids top_indicator and start_journey_view must be instances of the imported
      // TopIndicatorView and StartJourneyView classes for these assignments to succeed.
      TopIndicatorView topIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topIndicator == null) {
        break missingId;
      }

      id = R.id.start_journey_view;
      StartJourneyView startJourneyView = ViewBindings.findChildViewById(rootView, id);
      if (startJourneyView == null) {
        break missingId;
      }

      id = R.id.titleText;
      LatoBlackTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      LatoRegularTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.header_text;
      LatoBlackTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.subheader_text;
      LatoRegularTextView subheaderText = ViewBindings.findChildViewById(rootView, id);
      if (subheaderText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      LatoBlackTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footer_sub_text;
      LatoRegularTextView footerSubText = ViewBindings.findChildViewById(rootView, id);
      if (footerSubText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      LatoBlackTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.total_text;
      LatoBlackTextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.cl_date;
      // cl_date is bound as a ConstraintLayout found anywhere under the CoordinatorLayout root.
      ConstraintLayout clDate = ViewBindings.findChildViewById(rootView, id);
      if (clDate == null) {
        break missingId;
      }

      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // All nineteen were found; the root cast needs a CoordinatorLayout, so a layout whose root
      // is a different class throws ClassCastException here.
      return new FragmentDrivesListBinding((CoordinatorLayout) rootView, backIcon, toolbar, contentLayout, addButton, frameContainer, topIndicator, startJourneyView, titleText, subtitleText, headerText, subheaderText, footerText, footerSubText, summaryText, totalText, clDate, background, icon, label);
    }
    // Converts the failed id into its resource name, for example one ending in :id/content_layout
    // in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is used for every missing view; callers can tell them apart only by
    // the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
