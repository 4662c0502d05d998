/*
 * Binds the dialog_acquire_vip layout: a ConstraintLayout root with one AppCompatTextView and one
 * AppCompatImageView. Both inflate overloads end in bind, which resolves the two ids and throws
 * naming the first absent one.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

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
   * Only stores the references; bind is what ensures they were found.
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
    return rootLayout;
  }

  @NonNull
  public static DialogAcquireVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAcquireVipBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root unattached. The flag is applied by addView just below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_acquire_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAcquireVipBinding bind(@NonNull View rootView) {
    int id;
    // vip_text is checked first, so if both views are missing only it is reported.
    missingId: {
      id = R.id.vip_text;
      AppCompatTextView vipText = ViewBindings.findChildViewById(rootView, id);
      if (vipText == null) {
        break missingId;
      }

      id = R.id.vip_image;
      AppCompatImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      // Reached only when both views are found. The root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new DialogAcquireVipBinding((ConstraintLayout) rootView, vipText, vipImage);
    }
    // For example, without vip_image the message ends in id/vip_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
