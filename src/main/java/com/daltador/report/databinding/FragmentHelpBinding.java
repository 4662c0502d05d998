/*
 * Inflates the fragment_help layout or wraps an existing view and binds three SettingItemView
 * views found by id under a root LinearLayout. Both inflate overloads end in bind, which resolves
 * user_protocol, privacy_policy and user_right in that order and throws a NullPointerException
 * naming the first missing one.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;
import com.daltador.report.nav.ui.widget.SettingItemView;

public final class FragmentHelpBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, which is the type bind casts to.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SettingItemView userProtocol;

  @NonNull
  public final SettingItemView privacyPolicy;

  @NonNull
  public final SettingItemView userRight;

  public FragmentHelpBinding(@NonNull LinearLayout rootView, @NonNull SettingItemView userProtocol, @NonNull SettingItemView privacyPolicy, @NonNull SettingItemView userRight) {
    this.rootView = rootView;
    this.userProtocol = userProtocol;
    this.privacyPolicy = privacyPolicy;
    this.userRight = userRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_protocol;
      // The view with this id must be a SettingItemView, or the assignment throws
      // ClassCastException.
      SettingItemView userProtocol = ViewBindings.findChildViewById(rootView, id);
      if (userProtocol == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      SettingItemView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.user_right;
      SettingItemView userRight = ViewBindings.findChildViewById(rootView, id);
      if (userRight == null) {
        break missingId;
      }

      // All three were found; a root that is not a LinearLayout makes this cast throw
      // ClassCastException.
      return new FragmentHelpBinding((LinearLayout) rootView, userProtocol, privacyPolicy, userRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
