/*
 * Binds the layout_kml_share layout: a LinearLayout root with three LinearLayout share rows, a
 * FrameLayout option area and a cancel text view. inflate builds the tree and passes it to bind,
 * which resolves the five child views in order and builds the binding. Callers attach behaviour to
 * the rows and to btnCancel, and show the sheet through getRoot. The cancel control is an
 * AppCompatTextView, not a button type.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

/**
 * Share sheet of the KML export.
 */
public final class LayoutKmlShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llShareFirst;

  @NonNull
  public final LinearLayout llShareSecond;

  @NonNull
  public final LinearLayout llShareThird;

  @NonNull
  public final FrameLayout flShareOption;

  @NonNull
  public final AppCompatTextView btnCancel;

  public LayoutKmlShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llShareFirst, @NonNull LinearLayout llShareSecond, @NonNull LinearLayout llShareThird, @NonNull FrameLayout flShareOption, @NonNull AppCompatTextView btnCancel) {
    this.rootView = rootView;
    this.llShareFirst = llShareFirst;
    this.llShareSecond = llShareSecond;
    this.llShareThird = llShareThird;
    this.flShareOption = flShareOption;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKmlShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKmlShareBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params, not for attaching; attachToParent true adds the root
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_kml_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKmlShareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and each sets id first. The first one not found breaks out with id on
    // that view, so the message names it.
    missingId: {
      id = R.id.ll_share_first;
      LinearLayout llShareFirst = ViewBindings.findChildViewById(rootView, id);
      if (llShareFirst == null) {
        break missingId;
      }

      id = R.id.ll_share_second;
      LinearLayout llShareSecond = ViewBindings.findChildViewById(rootView, id);
      if (llShareSecond == null) {
        break missingId;
      }

      id = R.id.ll_share_third;
      LinearLayout llShareThird = ViewBindings.findChildViewById(rootView, id);
      if (llShareThird == null) {
        break missingId;
      }

      id = R.id.fl_share_option;
      FrameLayout flShareOption = ViewBindings.findChildViewById(rootView, id);
      if (flShareOption == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Unlike most bindings here, the root is cast to LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutKmlShareBinding((LinearLayout) rootView, llShareFirst, llShareSecond, llShareThird, flShareOption, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
