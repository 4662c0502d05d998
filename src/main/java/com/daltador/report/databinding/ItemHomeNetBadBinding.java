/*
 * Wraps the FrameLayout root of item_home_net_bad with no child fields; inflate builds it from
 * R.layout.item_home_net_bad and passes it to bind.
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

/**
 * Holds the views of item_home_net_bad.xml.
 */
public final class ItemHomeNetBadBinding implements ViewBinding {
  /**
   * Set from the cast in bind; it is the only view kept.
   */
  @NonNull
  public final FrameLayout rootView;

  public ItemHomeNetBadBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeNetBadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeNetBadBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's LayoutParams here; any attaching happens in the step below and
    // needs parent non-null.
    View root = inflater.inflate(R.layout.item_home_net_bad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeNetBadBinding bind(@NonNull View rootView) {
    // Fails only with ClassCastException, when the root is not a FrameLayout.
    return new ItemHomeNetBadBinding((FrameLayout) rootView);
  }
}
