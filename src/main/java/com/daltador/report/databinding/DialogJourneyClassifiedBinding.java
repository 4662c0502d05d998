/*
 * Inflates the dialog_journey_classified layout or wraps an existing view, exposing its root
 * ConstraintLayout together with a FrameLayout and a RecyclerView found by id. Either inflate
 * overload hands the root to bind, which needs both views and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

public final class DialogJourneyClassifiedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView recyclerList;

  public DialogJourneyClassifiedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJourneyClassifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJourneyClassifiedBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params. It is attached separately below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_journey_classified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJourneyClassifiedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // frame_container is checked before recycler_list, so when both are absent the message names
      // frame_container.
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The lookups search beneath rootView, and rootView itself must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new DialogJourneyClassifiedBinding((ConstraintLayout) rootView, frameContainer, recyclerList);
    }
    // Maps the id that failed to its resource name for the message, for example one ending in
    // :id/recycler_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
