/*
 * Resolves the activity_payment layout into thirteen typed child references under a
 * ConstraintLayout root. The children are text and image views, three nested ConstraintLayouts, a
 * plain View, a LatoBoldTextView and four RecyclerViews. bind walks the ids in declaration order
 * and builds the binding only if every lookup succeeds. Otherwise it throws a NullPointerException
 * whose message carries the resource name of the first missing id. Both inflate overloads end in
 * bind, so an inflated binding meets the same condition.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoBoldTextView;

/**
 * 支付页面 ViewBinding
 */
public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatImageView badgeImage;

  /**
   * Typed as plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView paymentList;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final LatoBoldTextView boldText;

  /**
   * A RecyclerView bound to the id message.
   */
  @NonNull
  public final RecyclerView message;

  @NonNull
  public final RecyclerView contentPanel;

  /**
   * Stores the fourteen references in the order bind passes them; no view is checked or changed
   * here.
   */
  public ActivityPaymentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatImageView arrowImage, @NonNull ConstraintLayout topLayout,
      @NonNull ConstraintLayout middleLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull AppCompatImageView badgeImage, @NonNull View divider,
      @NonNull RecyclerView paymentList, @NonNull RecyclerView optionList,
      @NonNull LatoBoldTextView boldText,
      @NonNull RecyclerView message,
      @NonNull RecyclerView contentPanel) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.badgeImage = badgeImage;
    this.divider = divider;
    this.paymentList = paymentList;
    this.optionList = optionList;
    this.boldText = boldText;
    this.message = message;
    this.contentPanel = contentPanel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params. With attachToRoot false, the inflater
    // returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    // When true, the root is added as the last child of parent, which must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to the id just tried. A
    // successful run returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // titleText uses a camel-case id while the others use underscores; the R field must match
      // the layout's id exactly.
      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.middle_layout;
      ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.badge_image;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The same pattern applies to the plain View: a null result means no view with the divider
      // id exists below the root.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.payment_list;
      RecyclerView paymentList = ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.option_list;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.bold_text;
      LatoBoldTextView boldText = ViewBindings.findChildViewById(rootView, id);
      if (boldText == null) {
        break missingId;
      }

      id = R.id.message;
      RecyclerView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.content_panel;
      RecyclerView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      // Argument order follows the constructor's positional parameters. Swapping two RecyclerViews
      // of the same type would still compile but would bind the wrong lists.
      return new ActivityPaymentBinding((ConstraintLayout) rootView, titleText, iconImage, arrowImage, topLayout, middleLayout, bottomLayout, badgeImage, divider, paymentList, optionList, boldText, message, contentPanel);
    }
    // For example, if option_list is absent but all earlier views exist, id is R.id.option_list
    // here. The message then reads "Missing required view with ID: " followed by a name ending in
    // id/option_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
