/*
 * Binds the dialog_free_vip layout: a ConstraintLayout root with one LinearLayout child. bind
 * resolves the child by id and throws if it is missing.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

/**
 * 免费 VIP 弹窗 ViewBinding
 */
public final class DialogFreeVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A LinearLayout under the benefits_list id; the binding only holds the reference and adds no
   * children to it.
   */
  @NonNull
  public final LinearLayout benefitsList;

  public DialogFreeVipBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout benefitsList) {
    this.rootLayout = rootLayout;
    this.benefitsList = benefitsList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogFreeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreeVipBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root. The flag is applied by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_free_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeVipBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so a failure always reports benefits_list, with a message ending
    // in id/benefits_list.
    missingId: {
      id = R.id.benefits_list;
      LinearLayout benefitsList = ViewBindings.findChildViewById(rootView, id);
      if (benefitsList == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout layout root, otherwise it throws ClassCastException.
      return new DialogFreeVipBinding((ConstraintLayout) rootView, benefitsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
