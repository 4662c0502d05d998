/*
 * Binds the layout_add_journey_top_location layout: a ConstraintLayout root with a back icon,
 * three place texts, a location icon, three option texts and a generic empty view. inflate builds
 * the tree and passes it to bind. bind resolves the nine child views in a fixed order and throws
 * on the first one it cannot find. The constructor stores each view twice for the four tv-prefixed
 * names, so code using either naming reaches the same widgets.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.daltador.report.R;

/**
 * Views of the route header above the way-point map: the places, the back and location buttons and the three route options.
 */
public final class LayoutAddJourneyTopLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatTextView startText;

  @NonNull
  public final AppCompatTextView wayText;

  @NonNull
  public final AppCompatTextView endText;

  @NonNull
  public final AppCompatImageView locationIcon;

  @NonNull
  public final AppCompatTextView firstOption;

  @NonNull
  public final AppCompatTextView secondOption;

  @NonNull
  public final AppCompatTextView thirdOption;

  @NonNull
  public final View emptyView;

  /** The nav screen's names: start, end, way points and the no-way-point hint. */
  @NonNull
  public final AppCompatTextView tvStart, tvEnd, tvWayCount;

  @NonNull
  public final View tvWayHint;

  public LayoutAddJourneyTopLocationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backIcon, @NonNull AppCompatTextView startText, @NonNull AppCompatTextView wayText, @NonNull AppCompatTextView endText, @NonNull AppCompatImageView locationIcon, @NonNull AppCompatTextView firstOption, @NonNull AppCompatTextView secondOption, @NonNull AppCompatTextView thirdOption, @NonNull View emptyView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.startText = startText;
    this.wayText = wayText;
    this.endText = endText;
    this.locationIcon = locationIcon;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.emptyView = emptyView;
    // tvStart, tvEnd, tvWayCount and tvWayHint point at the same objects as startText, endText,
    // wayText and emptyView. Text or visibility set through either name changes one and the same
    // view.
    this.tvStart = startText;
    this.tvEnd = endText;
    this.tvWayCount = wayText;
    this.tvWayHint = emptyView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddJourneyTopLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only; attachToParent true adds the root afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_add_journey_top_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddJourneyTopLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the first view not found.
    // The later lookups are skipped.
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.start_text;
      AppCompatTextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.way_text;
      AppCompatTextView wayText = ViewBindings.findChildViewById(rootView, id);
      if (wayText == null) {
        break missingId;
      }

      id = R.id.end_text;
      AppCompatTextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.location_icon;
      AppCompatImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.first_option;
      AppCompatTextView firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.second_option;
      AppCompatTextView secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.third_option;
      AppCompatTextView thirdOption = ViewBindings.findChildViewById(rootView, id);
      if (thirdOption == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // emptyView is looked up as a plain View, so any view type with the empty_view id satisfies
      // this check.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new LayoutAddJourneyTopLocationBinding((ConstraintLayout) rootView, backIcon, startText, wayText, endText, locationIcon, firstOption, secondOption, thirdOption, emptyView);
    }
    // Example: if the layout has no way_text, back_icon and start_text are found, id then holds
    // R.id.way_text at the break, and the message ends with that entry's package:id/way_text name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
