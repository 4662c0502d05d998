/*
 * Wraps the FrameLayout root of item_msg_noti with no child fields; inflate builds it from
 * R.layout.item_msg_noti and hands it to bind.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

public final class ItemMsgNotiBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemMsgNotiBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgNotiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgNotiBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_noti, parent, false);
    // Runs only when attachToParent is true, and then parent must be non-null or
    // NullPointerException follows.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgNotiBinding bind(@NonNull View rootView) {
    // No lookups, so no missing-view error can occur; a root that is not a FrameLayout throws
    // ClassCastException.
    return new ItemMsgNotiBinding((FrameLayout) rootView);
  }
}
