/*
 * Inflates activity_introduction and binds a description text and a text view under a FrameLayout
 * root held as rootLayout. inflate always calls bind, which resolves description_text and then
 * text_view, and throws a NullPointerException naming whichever it fails to find first.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoRegularTextView;

public final class ActivityIntroductionBinding implements ViewBinding {

    @NonNull
    public final LatoRegularTextView descriptionText;

    /**
     * Root field named rootLayout; getRoot returns it.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AppCompatTextView textView;

    public ActivityIntroductionBinding(@NonNull FrameLayout rootLayout,
            @NonNull LatoRegularTextView descriptionText,
            @NonNull AppCompatTextView textView) {
        this.rootLayout = rootLayout;
        this.descriptionText = descriptionText;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root rather than parent.
        View root = inflater.inflate(R.layout.activity_introduction, parent, false);
        // A true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIntroductionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.description_text;
            LatoRegularTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // Checked only after description_text was found; if both are missing, the message
            // names description_text.
            id = R.id.text_view;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view is not a FrameLayout.
            return new ActivityIntroductionBinding((FrameLayout) rootView, descriptionText, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
