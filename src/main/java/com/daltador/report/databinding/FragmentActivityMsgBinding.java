package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root layout. There are no child view references to use.
 */
public final class FragmentActivityMsgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentActivityMsgBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
