/*
 * Binds the views of the layout_start_journey layout to typed fields, with a DraggableFrameLayout
 * as the root. The inflate overloads build the view tree and pass its root to bind. bind looks up
 * six child views by id in a fixed order and either builds the binding or throws a
 * NullPointerException that names the first id it did not find. Once built, every field holds a
 * view from that one tree, and getRoot returns the root frame.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.widget.DraggableFrameLayout;

public final class LayoutStartJourneyBinding implements ViewBinding {

  @NonNull public final DraggableFrameLayout frame;
  @NonNull public final ConstraintLayout container;
  @NonNull public final AppCompatImageView icon;

  @NonNull
  public final FrameLayout priceBg;

  @NonNull
  public final AppCompatImageView ic;

  @NonNull
  public final AppCompatTextView priceTv;
  @NonNull public final AppCompatTextView label;

  /**
   * Argument order differs from field order because label comes before priceBg, so callers must
   * pass views in this constructor order and not in declaration order.
   */
  public LayoutStartJourneyBinding(@NonNull DraggableFrameLayout frame, @NonNull ConstraintLayout container, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView label, @NonNull FrameLayout priceBg, @NonNull AppCompatImageView ic, @NonNull AppCompatTextView priceTv) {
    this.frame = frame;
    this.container = container;
    this.icon = icon;
    this.label = label;
    this.priceBg = priceBg;
    this.ic = ic;
    this.priceTv = priceTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return frame;
  }

  @NonNull
  public static LayoutStartJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartJourneyBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the parent only supplies layout params. When
    // attachment is asked for, addView below does it, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_start_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartJourneyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a break leaves the block, id still names
    // the missing view. For example, if icon is absent, container's id has already been
    // overwritten by icon's, and the message names icon.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      id = R.id.price_bg;
      FrameLayout priceBg = ViewBindings.findChildViewById(rootView, id);
      if (priceBg == null) {
        break missingId;
      }

      id = R.id.ic;
      AppCompatImageView ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }

      id = R.id.price_tv;
      AppCompatTextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a DraggableFrameLayout.
      return new LayoutStartJourneyBinding((DraggableFrameLayout) rootView, container, icon, label, priceBg, ic, priceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
