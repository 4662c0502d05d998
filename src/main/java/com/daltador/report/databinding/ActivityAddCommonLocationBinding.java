/*
 * Inflates activity_add_common_location and binds a save button, a name input, a title text and a
 * second button, btnCommit, beneath a ConstraintLayout root. Every inflate path ends in bind,
 * which finds each id in order, builds the instance once all are found, and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class ActivityAddCommonLocationBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText nameInput;

    @NonNull
    public final AppCompatButton saveButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatButton btnCommit;

    /**
     * The two AppCompatButton parameters, saveButton and btnCommit, sit at opposite ends; swapping
     * them in bind's call would still compile, so keep the order aligned.
     */
    public ActivityAddCommonLocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton saveButton, @NonNull AppCompatEditText nameInput,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatButton btnCommit) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.titleText = titleText;
        this.btnCommit = btnCommit;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddCommonLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddCommonLocationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout's own root; a non-null parent only
        // lends layout params here.
        View root = inflater.inflate(R.layout.activity_add_common_location, parent, false);
        // parent must be non-null on this path.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddCommonLocationBinding bind(@NonNull View rootView) {
        int id;
        // A miss breaks out with id still naming the failed lookup.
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

            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Looked up last, so if save_button and btn_commit were both absent only save_button
            // would be reported.
            id = R.id.btn_commit;
            AppCompatButton btnCommit = ViewBindings.findChildViewById(rootView, id);
            if (btnCommit == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view is not a ConstraintLayout.
            return new ActivityAddCommonLocationBinding((ConstraintLayout) rootView, saveButton, nameInput, titleText, btnCommit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
