/*
 * Binds the item_flow_text layout, a LinearLayout root with one required text view: inflate
 * creates the tree and passes it to bind, which finds the text view by id and throws if it is
 * missing.
 */
package com.daltador.report.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoRegularTextView;

public final class ItemFlowTextBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Looked up by R.id.text_view in bind, and never null once the binding exists, since bind
     * throws instead.
     */
    @NonNull
    public final LatoRegularTextView textView;

    public ItemFlowTextBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull LatoRegularTextView textView
    ) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemFlowTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFlowTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_flow_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFlowTextBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the labeled block skips the return and reaches the error path with id
        // still holding the id that was not found.
        missingId: {
            id = R.id.text_view;
            LatoRegularTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemFlowTextBinding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name, not the raw number, of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
