package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 编辑弹窗 ViewBinding
 */
public final class DialogEditBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
      return null;
    }
}
