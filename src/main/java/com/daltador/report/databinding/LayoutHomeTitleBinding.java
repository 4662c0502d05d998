/*
 * Binds the layout_home_title layout, whose root is a ConstraintLayout, to its four required
 * children: a divider, a LatoBlackTextView title and two AppCompatTextViews for count and
 * distance. inflate hands the inflated root to bind. bind finds the children in declaration order
 * and either builds the binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoBlackTextView;

public final class LayoutHomeTitleBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final LatoBlackTextView titleText;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvDistance;

  public LayoutHomeTitleBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider,
      @NonNull LatoBlackTextView titleText,
      @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvDistance) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.titleText = titleText;
    this.tvCount = tvCount;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutHomeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTitleBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps root as the layout's own root for bind. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // Lookups stop at the first missing id. If divider and titleText exist but tv_count does
      // not, id still holds R.id.tv_count, the message names it, and tv_distance is never
      // searched.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.titleText;
      LatoBlackTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutHomeTitleBinding((ConstraintLayout) rootView, divider, titleText, tvCount, tvDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
