package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 显示权限说明页面 ViewBinding
 */
public final class ActivityShowPermissionBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
      return null;
    }
}
