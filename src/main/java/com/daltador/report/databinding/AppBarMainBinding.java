package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 主页应用栏 ViewBinding
 */
public final class AppBarMainBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
      return null;
    }
}
