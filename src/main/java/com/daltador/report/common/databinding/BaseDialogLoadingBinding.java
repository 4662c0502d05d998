/*
 * Binds the base_dialog_loading layout: inflate creates it and hands the root to bind, which looks
 * up the message text view and fails at once if it is absent. The binding then exposes the
 * ConstraintLayout root and that text view.
 */
package com.daltador.report.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoBlackTextView;

public final class BaseDialogLoadingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LatoBlackTextView messageView;

    public BaseDialogLoadingBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LatoBlackTextView messageView
    ) {
        this.rootLayout = rootLayout;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BaseDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseDialogLoadingBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup break out to one shared error path; id is set
        // before the lookup, so after a break it names the missing view.
        missingId: {
            id = R.id.message_view;
            LatoBlackTextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException.
            return new BaseDialogLoadingBinding((ConstraintLayout) rootView, messageView);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
