/*
 * Binds the dialog_change_user_name layout: a ConstraintLayout root with ten children that are
 * text views, edit texts and image views. bind resolves them by id in declaration order and builds
 * the binding only if all ten exist. The first missing one aborts with a NullPointerException
 * carrying its resource name.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

/**
 * 修改用户名弹窗 ViewBinding
 */
public final class DialogChangeUserNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * nameInput and etName are two separate edit texts, each with its own id.
   */
  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final AppCompatImageView clearIcon;

  /**
   * titleText and hintText are typed as TextView, so any TextView subclass under these ids is
   * accepted.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView saveText;

  @NonNull
  public final TextView hintText;

  /**
   * tvTitle is separate from titleText; their ids differ only in spelling style.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatTextView tvConfirm;

  /**
   * ivClose and clearIcon are distinct image views.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Stores eleven references by position. Several share a type, so the order must follow the
   * fields, or views would be swapped without any error.
   */
  public DialogChangeUserNameBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatEditText nameInput, @NonNull AppCompatImageView clearIcon,
      @NonNull TextView titleText, @NonNull AppCompatTextView saveText,
      @NonNull TextView hintText,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatEditText etName,
      @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatImageView ivClose) {
    this.rootLayout = rootLayout;
    this.nameInput = nameInput;
    this.clearIcon = clearIcon;
    this.titleText = titleText;
    this.saveText = saveText;
    this.hintText = hintText;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.etName = etName;
    this.tvConfirm = tvConfirm;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogChangeUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeUserNameBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned unattached so that bind receives it; parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.dialog_change_user_name, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeUserNameBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks past the return, with id still naming that lookup.
    missingId: {
      id = R.id.name_input;
      AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.save_text;
      AppCompatTextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The tvTitle id is camel-case; the R field must match the layout's id exactly.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only when all ten are found; the root must be a ConstraintLayout or the cast
      // throws.
      return new DialogChangeUserNameBinding((ConstraintLayout) rootView, nameInput, clearIcon, titleText, saveText, hintText, tvTitle, tvSubtitle, etName, tvConfirm, ivClose);
    }
    // For example, if et_name is missing, seven lookups pass, id is R.id.et_name and the message
    // ends in id/et_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
