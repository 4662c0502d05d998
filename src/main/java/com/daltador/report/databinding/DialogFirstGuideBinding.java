/*
 * Binds the dialog_first_guide layout: a ConstraintLayout root and one AppCompatImageView. bind
 * finds the image by id and throws naming that id if it is absent.
 */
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
 * 首次引导弹窗 ViewBinding
 */
public final class DialogFirstGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView guideImage;

  /**
   * Stores the two references; no lookup happens here.
   */
  public DialogFirstGuideBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView guideImage) {
    this.rootLayout = rootLayout;
    this.guideImage = guideImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogFirstGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstGuideBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root unattached. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_first_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstGuideBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the break can come only from guide_image, so id always holds
    // R.id.guide_image on the error path.
    missingId: {
      id = R.id.guide_image;
      AppCompatImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new DialogFirstGuideBinding((ConstraintLayout) rootView, guideImage);
    }
    // The message then ends in id/guide_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
