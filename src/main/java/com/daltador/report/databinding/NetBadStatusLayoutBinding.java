package com.daltador.report.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NetBadStatusLayoutBinding implements ViewBinding {

  /**
   * Not final and not set in this class; it must be assigned before getRoot is called.
   */
  @NonNull public LinearLayout layout;

  @Override
  @NonNull
  public final View getRoot() {
    return layout;
  }
}
