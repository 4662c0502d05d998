/*
 * Gives typed access to the activity_phone_permission layout. Under a ConstraintLayout root it
 * exposes six text views, eight ConstraintLayout item rows, two FrameLayouts and six more text
 * views (btnNotification through btnHeath), twenty-two children in all. Either inflate overload
 * inflates the layout and delegates to bind, which performs twenty-two id lookups in declaration
 * order. A binding is built only if all of them succeed; the first absent id stops the walk with a
 * NullPointerException naming it. Instances keep no state beyond the final references.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

/**
 * 手机权限说明页面 ViewBinding
 */
public final class ActivityPhonePermissionBinding implements ViewBinding {
  /**
   * The layout root. bind receives it as a plain View and casts it to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView firstStepText;

  @NonNull
  public final AppCompatTextView secondStepText;

  @NonNull
  public final AppCompatTextView thirdStepText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * The eight item rows are separate fields with separate ids, so adding a ninth row needs a new
   * field, a constructor parameter and a lookup.
   */
  @NonNull
  public final ConstraintLayout itemLayoutOne;

  @NonNull
  public final ConstraintLayout itemLayoutTwo;

  @NonNull
  public final ConstraintLayout itemLayoutThree;

  @NonNull
  public final ConstraintLayout itemLayoutFour;

  @NonNull
  public final ConstraintLayout itemLayoutFive;

  @NonNull
  public final ConstraintLayout itemLayoutSix;

  @NonNull
  public final ConstraintLayout itemLayoutSeven;

  @NonNull
  public final ConstraintLayout itemLayoutEight;

  /**
   * Two FrameLayouts follow. Because they are typed as FrameLayout, bind fails with
   * ClassCastException, not the missing-id error, if the layout uses another class under these
   * ids.
   */
  @NonNull
  public final FrameLayout frameContainer;

  /**
   * flBack is a FrameLayout found by id, like frameContainer; the binding attaches no behaviour to
   * it.
   */
  @NonNull
  public final FrameLayout flBack;

  /**
   * These are typed as AppCompatTextView, like the step texts, even though their ids carry a btn
   * prefix.
   */
  @NonNull
  public final AppCompatTextView btnNotification;

  @NonNull
  public final AppCompatTextView btnBattery;

  @NonNull
  public final AppCompatTextView btnLocation;

  @NonNull
  public final AppCompatTextView btnLocationService;

  @NonNull
  public final AppCompatTextView btnBluetooth;

  @NonNull
  public final AppCompatTextView btnHeath;

  /**
   * Takes the root plus the twenty-two children by position; bind passes them in field order.
   */
  public ActivityPhonePermissionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView descriptionText,
      @NonNull AppCompatTextView firstStepText, @NonNull AppCompatTextView secondStepText,
      @NonNull AppCompatTextView thirdStepText, @NonNull AppCompatTextView footerText,
      @NonNull ConstraintLayout itemLayoutOne, @NonNull ConstraintLayout itemLayoutTwo,
      @NonNull ConstraintLayout itemLayoutThree, @NonNull ConstraintLayout itemLayoutFour,
      @NonNull ConstraintLayout itemLayoutFive, @NonNull ConstraintLayout itemLayoutSix,
      @NonNull ConstraintLayout itemLayoutSeven, @NonNull ConstraintLayout itemLayoutEight,
      @NonNull FrameLayout frameContainer,
      @NonNull FrameLayout flBack,
      @NonNull AppCompatTextView btnNotification,
      @NonNull AppCompatTextView btnBattery,
      @NonNull AppCompatTextView btnLocation,
      @NonNull AppCompatTextView btnLocationService,
      @NonNull AppCompatTextView btnBluetooth,
      @NonNull AppCompatTextView btnHeath) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.firstStepText = firstStepText;
    this.secondStepText = secondStepText;
    this.thirdStepText = thirdStepText;
    this.footerText = footerText;
    this.itemLayoutOne = itemLayoutOne;
    this.itemLayoutTwo = itemLayoutTwo;
    this.itemLayoutThree = itemLayoutThree;
    this.itemLayoutFour = itemLayoutFour;
    this.itemLayoutFive = itemLayoutFive;
    this.itemLayoutSix = itemLayoutSix;
    this.itemLayoutSeven = itemLayoutSeven;
    this.itemLayoutEight = itemLayoutEight;
    this.frameContainer = frameContainer;
    this.flBack = flBack;
    this.btnNotification = btnNotification;
    this.btnBattery = btnBattery;
    this.btnLocation = btnLocation;
    this.btnLocationService = btnLocationService;
    this.btnBluetooth = btnBluetooth;
    this.btnHeath = btnHeath;
  }

  /**
   * Always the root given to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Convenience form with no parent; the root then has no layout params from a container until it
   * is attached elsewhere.
   */
  @NonNull
  public static ActivityPhonePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhonePermissionBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's own root, not parent.
    View root = inflater.inflate(R.layout.activity_phone_permission, parent, false);
    // The manual addView honours the flag; when it is set, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhonePermissionBinding bind(@NonNull View rootView) {
    // Declared outside the block so the error path after it can still read the failing id.
    int id;
    // Labeled block: a break skips the return at its end and lands on the error path below.
    missingId: {
      // id is reassigned before every lookup, and it is the only state carried to the error path.
      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.first_step_text;
      AppCompatTextView firstStepText = ViewBindings.findChildViewById(rootView, id);
      if (firstStepText == null) {
        break missingId;
      }

      id = R.id.second_step_text;
      AppCompatTextView secondStepText = ViewBindings.findChildViewById(rootView, id);
      if (secondStepText == null) {
        break missingId;
      }

      id = R.id.third_step_text;
      AppCompatTextView thirdStepText = ViewBindings.findChildViewById(rootView, id);
      if (thirdStepText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The item rows are looked up in order from one to eight, so a layout missing several rows
      // reports the lowest-numbered one.
      id = R.id.item_layout_one;
      ConstraintLayout itemLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutOne == null) {
        break missingId;
      }

      id = R.id.item_layout_two;
      ConstraintLayout itemLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutTwo == null) {
        break missingId;
      }

      id = R.id.item_layout_three;
      ConstraintLayout itemLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutThree == null) {
        break missingId;
      }

      id = R.id.item_layout_four;
      ConstraintLayout itemLayoutFour = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutFour == null) {
        break missingId;
      }

      id = R.id.item_layout_five;
      ConstraintLayout itemLayoutFive = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutFive == null) {
        break missingId;
      }

      id = R.id.item_layout_six;
      ConstraintLayout itemLayoutSix = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutSix == null) {
        break missingId;
      }

      id = R.id.item_layout_seven;
      ConstraintLayout itemLayoutSeven = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutSeven == null) {
        break missingId;
      }

      id = R.id.item_layout_eight;
      ConstraintLayout itemLayoutEight = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutEight == null) {
        break missingId;
      }

      // frame_container and flBack use different naming styles; each R field must match its layout
      // id exactly.
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.flBack;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.btn_notification;
      AppCompatTextView btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.btn_battery;
      AppCompatTextView btnBattery = ViewBindings.findChildViewById(rootView, id);
      if (btnBattery == null) {
        break missingId;
      }

      id = R.id.btn_location;
      AppCompatTextView btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btn_location_service;
      AppCompatTextView btnLocationService = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationService == null) {
        break missingId;
      }

      id = R.id.btn_bluetooth;
      AppCompatTextView btnBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (btnBluetooth == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-two children exist.
      id = R.id.btn_heath;
      AppCompatTextView btnHeath = ViewBindings.findChildViewById(rootView, id);
      if (btnHeath == null) {
        break missingId;
      }

      // The cast is checked at run time here. A root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new ActivityPhonePermissionBinding((ConstraintLayout) rootView, titleText, descriptionText, firstStepText, secondStepText, thirdStepText, footerText, itemLayoutOne, itemLayoutTwo, itemLayoutThree, itemLayoutFour, itemLayoutFive, itemLayoutSix, itemLayoutSeven, itemLayoutEight, frameContainer, flBack, btnNotification, btnBattery, btnLocation, btnLocationService, btnBluetooth, btnHeath);
    }
    // For example, if btn_bluetooth is absent but every earlier view exists, twenty lookups
    // succeed. The twenty-first sets id to R.id.btn_bluetooth and breaks, and this line turns it
    // into a name ending in id/btn_bluetooth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
