/*
 * Binds the header_home_auto_start layout, whose ConstraintLayout root holds a single btn_add
 * button. Either inflate overload inflates that layout and passes the result to bind. bind fails
 * fast if the button is absent, otherwise it wraps root and button in a new instance. getRoot then
 * gives the tree to add to the screen, and btnAdd is the button to wire up.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

/**
 * Header card with the add-trip button.
 */
public final class HeaderHomeAutoStartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  public HeaderHomeAutoStartBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnAdd) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeAutoStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeAutoStartBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params; attachToParent true
    // adds the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.header_home_auto_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeAutoStartBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets one failure path serve the lookup: a null result breaks out with id
    // still holding R.id.btn_add.
    missingId: {
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      return new HeaderHomeAutoStartBinding((ConstraintLayout) rootView, btnAdd);
    }
    // getResourceName gives the package:type/entry form, so the message names the missing view in
    // full rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
