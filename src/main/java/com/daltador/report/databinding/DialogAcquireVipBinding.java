package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 获取 VIP 弹窗 ViewBinding
 */
public final class DialogAcquireVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView vipText;

  @NonNull
  public final AppCompatImageView vipImage;

  /**
   * The parameter types all differ, so the compiler rejects a misordered call. All three views are
   * kept for the binding's life.
   */
  public DialogAcquireVipBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView vipText, @NonNull AppCompatImageView vipImage) {
    this.rootLayout = rootLayout;
    this.vipText = vipText;
    this.vipImage = vipImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the first constructor argument.
    return rootLayout;
  }
}
