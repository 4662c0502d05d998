/*
 * Inflates activity_distance and binds its confirm button under a ConstraintLayout root; inflate
 * defers to bind, which throws a NullPointerException naming confirm_button if the layout lacks
 * it.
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

public final class ActivityDistanceBinding implements ViewBinding {

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final ConstraintLayout rootView;

    public ActivityDistanceBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton confirmButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDistanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDistanceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the result the layout's own root, since inflate would return parent when
        // attaching.
        View root = inflater.inflate(R.layout.activity_distance, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDistanceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.confirm_button;
            AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view is not a ConstraintLayout.
            return new ActivityDistanceBinding((ConstraintLayout) rootView, confirmButton);
        }
        // With a single lookup, id here is always R.id.confirm_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
