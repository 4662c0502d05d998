/*
 * Inflates activity_add_classified_location and binds its save button, name input and title text
 * to final fields under a ConstraintLayout root; inflate always delegates to bind, which resolves
 * the ids one by one and throws a NullPointerException naming the first one it cannot find.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

public final class ActivityAddClassifiedLocationBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText nameInput;

    @NonNull
    public final AppCompatButton saveButton;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * saveButton comes before nameInput here although the fields are declared the other way round;
     * bind passes its arguments in this parameter order.
     */
    public ActivityAddClassifiedLocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton saveButton, @NonNull AppCompatEditText nameInput,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddClassifiedLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddClassifiedLocationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root, not parent;
        // attaching, if asked, happens on the next line and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_add_classified_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddClassifiedLocationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.save_button;
            AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.name_input;
            AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            // This id is written titleText, not in the snake case of the other two, and must match
            // the layout exactly.
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new ActivityAddClassifiedLocationBinding((ConstraintLayout) rootView, saveButton, nameInput, titleText);
        }
        // id holds whichever lookup broke out of the block, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
