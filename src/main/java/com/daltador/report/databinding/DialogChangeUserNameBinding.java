package com.daltador.report.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 修改用户名弹窗 ViewBinding
 */
public final class DialogChangeUserNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView saveText;

  @NonNull
  public final TextView hintText;

  /**
   * titleText and hintText are both TextView, so swapping them still compiles and binds each field
   * to the other's view. The saveText slot accepts only AppCompatTextView.
   */
  public DialogChangeUserNameBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatEditText nameInput, @NonNull AppCompatImageView clearIcon,
      @NonNull TextView titleText, @NonNull AppCompatTextView saveText,
      @NonNull TextView hintText) {
    this.rootLayout = rootLayout;
    this.nameInput = nameInput;
    this.clearIcon = clearIcon;
    this.titleText = titleText;
    this.saveText = saveText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout that was passed first.
    return rootLayout;
  }
}
