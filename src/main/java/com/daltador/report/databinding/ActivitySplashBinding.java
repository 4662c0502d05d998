package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 启动页 ViewBinding
 */
public final class ActivitySplashBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
      return null;
    }
}
