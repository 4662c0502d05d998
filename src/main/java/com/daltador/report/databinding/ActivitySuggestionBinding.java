/*
 * Binds the activity_suggestion layout: a LinearLayout root with a RecyclerView, two
 * AppCompatButtons and an AppCompatEditText. bind finds the four children by id in order and
 * throws naming the first missing one. Both inflate overloads go through bind.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

/**
 * 建议页面 ViewBinding
 */
public final class ActivitySuggestionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * button and btnSubmit are two separate AppCompatButtons with distinct ids.
   */
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatEditText etReason;

  @NonNull
  public final AppCompatButton btnSubmit;

  public ActivitySuggestionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull AppCompatButton button, @NonNull AppCompatEditText etReason, @NonNull AppCompatButton btnSubmit) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.button = button;
    this.etReason = etReason;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root. The flag is honoured by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestionBinding bind(@NonNull View rootView) {
    int id;
    // On any null the break skips the return, leaving id on the failed lookup for the message.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.et_reason;
      AppCompatEditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // All four were found. The cast requires the layout root to be a LinearLayout, otherwise it
      // throws ClassCastException.
      return new ActivitySuggestionBinding((LinearLayout) rootView, recyclerView, button, etReason, btnSubmit);
    }
    // For example, with btn_submit absent, three lookups pass and the message ends in
    // id/btn_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
