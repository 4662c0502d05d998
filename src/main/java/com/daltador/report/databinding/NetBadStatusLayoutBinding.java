/*
 * Wraps the net_bad_status_layout layout, whose root LinearLayout is its only bound view. inflate
 * builds it unattached, adds it to the given parent when asked, and passes it to bind.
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

/**
 * Holds the views of net_bad_status_layout.xml.
 */
public final class NetBadStatusLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout layout;

  public NetBadStatusLayoutBinding(@NonNull LinearLayout layout) {
    this.layout = layout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return layout;
  }

  @NonNull
  public static NetBadStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetBadStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView instead of the inflater means a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.net_bad_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetBadStatusLayoutBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so bind never throws for a missing id. It fails only with
    // ClassCastException when the root is not a LinearLayout.
    return new NetBadStatusLayoutBinding((LinearLayout) rootView);
  }
}
