/*
 * Binds the header_driving_type layout: a ConstraintLayout root with fourteen required children.
 * Among them are three ConstraintLayouts, two AppCompatImageViews, two LatoBoldTextViews, four
 * AppCompatTextViews and three views typed only as View. inflate builds the tree from
 * R.layout.header_driving_type and passes the root to bind. bind looks the children up by id in
 * field order and hands them to the constructor. The first child not found ends bind with a
 * NullPointerException naming its id.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoBoldTextView;

public final class HeaderDrivingTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout leftLayout;

  /**
   * iconImage and icon are separate fields from separate ids, icon_image and icon.
   */
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final LatoBoldTextView titleText;

  @NonNull
  public final LatoBoldTextView subtitleText;

  @NonNull
  public final ConstraintLayout container;

  /**
   * ring, button and stripe are typed only as View, so bind accepts any widget with those ids and
   * callers get only View methods.
   */
  @NonNull
  public final View ring;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AppCompatTextView tvContent;
  @NonNull
  public final AppCompatTextView valueText;
  @NonNull
  public final View button;
  @NonNull
  public final View stripe;

  /**
   * Takes the fourteen views in lookup order; adding a field means updating this list, bind's
   * lookups and the constructor call together.
   */
  public HeaderDrivingTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout leftLayout, @NonNull AppCompatImageView iconImage,
      @NonNull ConstraintLayout rightLayout, @NonNull LatoBoldTextView titleText,
      @NonNull LatoBoldTextView subtitleText,
      @NonNull ConstraintLayout container,
      @NonNull View ring,
      @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView label,
      @NonNull AppCompatTextView count,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView valueText,
      @NonNull View button, @NonNull View stripe) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.iconImage = iconImage;
    this.rightLayout = rightLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
    this.ring = ring;
    this.icon = icon;
    this.label = label;
    this.count = count;
    this.tvContent = tvContent;
    this.valueText = valueText;
    this.button = button;
    this.stripe = stripe;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDrivingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDrivingTypeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's LayoutParams; attaching is done next, when asked.
    View root = inflater.inflate(R.layout.header_driving_type, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDrivingTypeBinding bind(@NonNull View rootView) {
    // Set before each lookup so the missing view can be named after a break.
    int id;
    // Any null lookup exits this block; reaching the return requires all fourteen.
    missingId: {
      id = R.id.left_layout;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.right_layout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // Uses the titleText id as spelled, not a snake_case one.
      id = R.id.titleText;
      LatoBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      LatoBoldTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Example: with the first six found and ring missing, id is R.id.ring when the break fires,
      // the last seven lookups are skipped and the error names ring.
      id = R.id.ring;
      View ring = ViewBindings.findChildViewById(rootView, id);
      if (ring == null) {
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

      id = R.id.count;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.value_text;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.stripe;
      View stripe = ViewBindings.findChildViewById(rootView, id);
      if (stripe == null) {
        break missingId;
      }
      // The cast requires a ConstraintLayout root; otherwise ClassCastException is thrown.
      return new HeaderDrivingTypeBinding((ConstraintLayout) rootView, leftLayout, iconImage, rightLayout, titleText, subtitleText, container, ring, icon, label, count, tvContent, valueText, button, stripe);
    }
    // getResourceName converts id into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here replaces any partly filled result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
