/*
 * Binds the activity_route_plan layout. Under a ConstraintLayout root it resolves two nested
 * ConstraintLayouts, four AppCompatEditTexts, a ProgressBar and two RecyclerViews. bind checks the
 * nine ids in a fixed order and constructs the binding only when all of them exist. The first
 * missing one ends the walk with a NullPointerException carrying its resource name.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

/**
 * 路线规划页面 ViewBinding
 */
public final class ActivityRoutePlanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout startLayout;

  @NonNull
  public final ConstraintLayout endLayout;

  /**
   * startInput/endInput and etStart/etEnd are four distinct edit texts with four distinct ids; the
   * binding does not link them.
   */
  @NonNull
  public final AppCompatEditText startInput;

  @NonNull
  public final AppCompatEditText endInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView routeList;

  /**
   * A second pair of start and end edit texts, under the et_start and et_end ids.
   */
  @NonNull
  public final AppCompatEditText etStart;

  @NonNull
  public final AppCompatEditText etEnd;

  @NonNull
  public final RecyclerView rvSuggestions;

  /**
   * Only assigns the ten references in parameter order; no lookup or validation happens here.
   */
  public ActivityRoutePlanBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout startLayout, @NonNull ConstraintLayout endLayout,
      @NonNull AppCompatEditText startInput, @NonNull AppCompatEditText endInput,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView routeList,
      @NonNull AppCompatEditText etStart,
      @NonNull AppCompatEditText etEnd,
      @NonNull RecyclerView rvSuggestions) {
    this.rootLayout = rootLayout;
    this.startLayout = startLayout;
    this.endLayout = endLayout;
    this.startInput = startInput;
    this.endInput = endInput;
    this.progressBar = progressBar;
    this.routeList = routeList;
    this.etStart = etStart;
    this.etEnd = etEnd;
    this.rvSuggestions = rvSuggestions;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRoutePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoutePlanBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach, so the layout root comes
    // back for bind.
    View root = inflater.inflate(R.layout.activity_route_plan, parent, false);
    // Manual attach; parent must not be null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoutePlanBinding bind(@NonNull View rootView) {
    int id;
    // Break target: each failed lookup jumps past the return to the error path with id unchanged.
    missingId: {
      id = R.id.start_layout;
      ConstraintLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.end_layout;
      ConstraintLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.start_input;
      AppCompatEditText startInput = ViewBindings.findChildViewById(rootView, id);
      if (startInput == null) {
        break missingId;
      }

      id = R.id.end_input;
      AppCompatEditText endInput = ViewBindings.findChildViewById(rootView, id);
      if (endInput == null) {
        break missingId;
      }

      // progress_bar is checked fifth, only after both layouts and both start and end inputs have
      // been found.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.route_list;
      RecyclerView routeList = ViewBindings.findChildViewById(rootView, id);
      if (routeList == null) {
        break missingId;
      }

      // The et_start and et_end lookups follow route_list, so they are reported only if everything
      // before them exists.
      id = R.id.et_start;
      AppCompatEditText etStart = ViewBindings.findChildViewById(rootView, id);
      if (etStart == null) {
        break missingId;
      }

      id = R.id.et_end;
      AppCompatEditText etEnd = ViewBindings.findChildViewById(rootView, id);
      if (etEnd == null) {
        break missingId;
      }

      id = R.id.rv_suggestions;
      RecyclerView rvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestions == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast to ConstraintLayout throws
      // ClassCastException on a different root type.
      return new ActivityRoutePlanBinding((ConstraintLayout) rootView, startLayout, endLayout, startInput, endInput, progressBar, routeList, etStart, etEnd, rvSuggestions);
    }
    // For example, if rv_suggestions alone is missing, eight lookups pass, id is
    // R.id.rv_suggestions and the message ends in id/rv_suggestions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
