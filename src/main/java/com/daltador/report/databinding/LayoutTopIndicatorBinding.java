/*
 * Binds the views of the layout_top_indicator layout, rooted at a ConstraintLayout, to typed
 * fields: a divider, three LatoRegularTextView labels and an indicator view. inflate builds the
 * tree without attaching it, adds it to the parent only if asked, then hands it to bind. bind
 * looks up the five children in order and either returns a binding that holds all of them or
 * throws a NullPointerException naming the first absent id.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoRegularTextView;

public final class LayoutTopIndicatorBinding implements ViewBinding {

    @NonNull public final View divider;
    @NonNull public final LatoRegularTextView firstText;
    @NonNull public final LatoRegularTextView secondText;
    @NonNull public final LatoRegularTextView thirdText;
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull
    public final View indicator;

    /**
     * The root comes first and the children follow in the same order bind looks them up, which is
     * how bind calls this constructor.
     */
    public LayoutTopIndicatorBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider, @NonNull LatoRegularTextView firstText, @NonNull LatoRegularTextView secondText, @NonNull LatoRegularTextView thirdText, @NonNull View indicator) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
        this.indicator = indicator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

    @NonNull
    public static LayoutTopIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTopIndicatorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the parent's layout params without attaching
        // the view. addView then attaches it only on request, so a true flag requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_top_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTopIndicatorBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so after a break it holds the id of the first view
        // not found. getResourceName then turns that id into a readable name for the exception
        // message.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.first_text;
            LatoRegularTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_text;
            LatoRegularTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.third_text;
            LatoRegularTextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.indicator;
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            // Casting the root fails with ClassCastException when the layout's root is not a
            // ConstraintLayout.
            return new LayoutTopIndicatorBinding((ConstraintLayout) rootView, divider, firstText, secondText, thirdText, indicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
