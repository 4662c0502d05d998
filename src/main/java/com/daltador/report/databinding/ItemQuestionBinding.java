/*
 * Wraps the FrameLayout root of item_question with no child fields; inflate builds it from
 * R.layout.item_question and passes it to bind.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

/**
 * Holds the views of item_question.xml.
 */
public final class ItemQuestionBinding implements ViewBinding {
  /**
   * Assigned from bind's cast; the only view kept.
   */
  @NonNull
  public final FrameLayout rootView;

  public ItemQuestionBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_question, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionBinding bind(@NonNull View rootView) {
    // No id lookups, so the only failure is ClassCastException for a root that is not a
    // FrameLayout.
    return new ItemQuestionBinding((FrameLayout) rootView);
  }
}
