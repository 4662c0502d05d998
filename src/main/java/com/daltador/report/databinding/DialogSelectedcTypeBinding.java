package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

/**
 * Holds three type option layouts and a close icon. The option layouts share one type, so which
 * one is first, second or third rests only on constructor argument order.
 */
public final class DialogSelectedcTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout firstTypeLayout;

  @NonNull
  public final ConstraintLayout secondTypeLayout;

  @NonNull
  public final ConstraintLayout thirdTypeLayout;

  @NonNull
  public final AppCompatImageView closeIcon;

  public DialogSelectedcTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstTypeLayout, @NonNull ConstraintLayout secondTypeLayout,
      @NonNull ConstraintLayout thirdTypeLayout, @NonNull AppCompatImageView closeIcon) {
    this.rootView = rootView;
    this.firstTypeLayout = firstTypeLayout;
    this.secondTypeLayout = secondTypeLayout;
    this.thirdTypeLayout = thirdTypeLayout;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectedcTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectedcTypeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_selectedc_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectedcTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_type_layout;
      ConstraintLayout firstTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstTypeLayout == null) {
        break missingId;
      }

      id = R.id.second_type_layout;
      ConstraintLayout secondTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondTypeLayout == null) {
        break missingId;
      }

      id = R.id.third_type_layout;
      ConstraintLayout thirdTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdTypeLayout == null) {
        break missingId;
      }

      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      return new DialogSelectedcTypeBinding((ConstraintLayout) rootView, firstTypeLayout, secondTypeLayout, thirdTypeLayout, closeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
