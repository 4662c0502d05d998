/*
 * Binds the dialog_detail_selectedc_type layout: a LinearLayout root with a ViewPager, two
 * MagicIndicator views and two AppCompatImageViews. bind resolves the five ids in declaration
 * order and builds the binding only when all exist; otherwise it throws with the first missing id.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import com.daltador.report.R;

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

  /**
   * tabIndicator and magicIndicator are two separate MagicIndicator views; the binding connects
   * neither of them to viewPager.
   */
  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * btnClose and closeIcon are both image views, under different ids.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * Assigns by position. Same-typed pairs would compile if swapped, so the argument order must
   * follow the fields.
   */
  public DialogDetailSelectedcTypeBinding(@NonNull LinearLayout rootLayout,
      @NonNull ViewPager viewPager, @NonNull AppCompatImageView closeIcon,
      @NonNull MagicIndicator tabIndicator,
      @NonNull MagicIndicator magicIndicator,
      @NonNull AppCompatImageView btnClose) {
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
    this.closeIcon = closeIcon;
    this.tabIndicator = tabIndicator;
    this.magicIndicator = magicIndicator;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogDetailSelectedcTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetailSelectedcTypeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching returns the layout root for bind. The flag is honoured below by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_detail_selectedc_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetailSelectedcTypeBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return, with id left on the failed lookup.
    missingId: {
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Both indicators are required; a layout with only one of them fails here or at the next
      // lookup.
      id = R.id.tab_indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new DialogDetailSelectedcTypeBinding((LinearLayout) rootView, viewPager, closeIcon, tabIndicator, magicIndicator, btnClose);
    }
    // For example, with view_pager absent the first lookup fails and the message ends in
    // id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
