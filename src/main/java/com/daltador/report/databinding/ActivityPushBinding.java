/*
 * Binds the activity_push layout, a LinearLayout root with a SwitchCompat and a
 * LatoRegularTextView. inflate inflates the layout and hands the root to bind, which returns a
 * binding only when both ids are found and otherwise throws naming the missing one.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * 推送设置页面 ViewBinding
 */
public final class ActivityPushBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SwitchCompat pushSwitch;

  @NonNull
  public final LatoRegularTextView pushText;

  /**
   * Assigns the three references; it does no lookups, which are bind's job.
   */
  public ActivityPushBinding(@NonNull LinearLayout rootLayout,
      @NonNull SwitchCompat pushSwitch, @NonNull LatoRegularTextView pushText) {
    this.rootLayout = rootLayout;
    this.pushSwitch = pushSwitch;
    this.pushText = pushText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root. The addView below attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The switch is looked up first, so a layout missing both views reports push_switch.
      id = R.id.push_switch;
      SwitchCompat pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.push_text;
      LatoRegularTextView pushText = ViewBindings.findChildViewById(rootView, id);
      if (pushText == null) {
        break missingId;
      }

      // Both lookups passed. The root is cast to LinearLayout, and another root type throws
      // ClassCastException.
      return new ActivityPushBinding((LinearLayout) rootView, pushSwitch, pushText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
