package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoBoldTextView;

/**
 * Header with left and right ConstraintLayout halves, an icon and two bold text views.
 */
public final class HeaderDrivingTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final LatoBoldTextView titleText;

  @NonNull
  public final LatoBoldTextView subtitleText;

  /**
   * titleText and subtitleText share LatoBoldTextView, just as leftLayout and rightLayout share
   * ConstraintLayout. Argument order alone tells each pair apart.
   */
  public HeaderDrivingTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout leftLayout, @NonNull AppCompatImageView iconImage,
      @NonNull ConstraintLayout rightLayout, @NonNull LatoBoldTextView titleText,
      @NonNull LatoBoldTextView subtitleText) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.iconImage = iconImage;
    this.rightLayout = rightLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
