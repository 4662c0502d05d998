package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 首次引导弹窗 ViewBinding
 */
public final class DialogFirstGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView guideImage;

  /**
   * The two parameters have distinct types, so their order is checked by the compiler.
   */
  public DialogFirstGuideBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView guideImage) {
    this.rootLayout = rootLayout;
    this.guideImage = guideImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the layout, never guideImage.
    return rootLayout;
  }
}
