package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding with no view fields. getRoot is its only member.
 */
public final class ItemHomeTitleBinding implements ViewBinding {

  @NonNull
  @Override
  public View getRoot() {
    return null;
  }

}
