package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.widget.DraggableFrameLayout;

/**
 * View references for the start-journey layout, all final and set once by the constructor; the
 * draggable frame is the root.
 */
public final class LayoutStartJourneyBinding implements ViewBinding {

  @NonNull public final DraggableFrameLayout frame;
  @NonNull public final ConstraintLayout container;
  @NonNull public final AppCompatImageView icon;
  @NonNull public final AppCompatTextView label;

  public LayoutStartJourneyBinding(@NonNull DraggableFrameLayout frame, @NonNull ConstraintLayout container, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView label) {
    this.frame = frame;
    this.container = container;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return frame;
  }
}
