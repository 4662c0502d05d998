package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 建议页面 ViewBinding
 */
public final class ActivitySuggestionBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
      return null;
    }
}
