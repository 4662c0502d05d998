package com.daltador.report.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 免费 VIP 弹窗 ViewBinding
 */
public final class DialogFreeVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout benefitsList;

  /**
   * benefitsList is a LinearLayout, not a RecyclerView.
   */
  public DialogFreeVipBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout benefitsList) {
    this.rootLayout = rootLayout;
    this.benefitsList = benefitsList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout, never benefitsList.
    return rootLayout;
  }
}
