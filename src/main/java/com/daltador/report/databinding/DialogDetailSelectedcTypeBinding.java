package com.daltador.report.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 详情选择类型弹窗 ViewBinding
 */
public final class DialogDetailSelectedcTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final MagicIndicator tabIndicator;

  /**
   * All four parameter types differ, so a misordered call does not compile. The ViewPager and
   * MagicIndicator are only stored; nothing here links them.
   */
  public DialogDetailSelectedcTypeBinding(@NonNull LinearLayout rootLayout,
      @NonNull ViewPager viewPager, @NonNull AppCompatImageView closeIcon,
      @NonNull MagicIndicator tabIndicator) {
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
    this.closeIcon = closeIcon;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout that was passed first.
    return rootLayout;
  }
}
