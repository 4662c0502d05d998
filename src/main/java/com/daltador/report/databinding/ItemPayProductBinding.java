/*
 * Wraps item_pay_product's FrameLayout root with no child fields; inflate creates it from
 * R.layout.item_pay_product and passes it to bind.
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

public final class ItemPayProductBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemPayProductBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayProductBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attachToRoot false, the root gets LayoutParams but is not yet added.
    View root = inflater.inflate(R.layout.item_pay_product, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayProductBinding bind(@NonNull View rootView) {
    // No lookups run; a non-FrameLayout root throws ClassCastException.
    return new ItemPayProductBinding((FrameLayout) rootView);
  }
}
