/*
 * Inflates activity_free_vip and binds a title and a price text under a ConstraintLayout root;
 * inflate always ends in bind, which throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoBoldTextView;

public final class ActivityFreeVipBinding implements ViewBinding {

    /**
     * priceText is a plain AppCompatTextView while titleText is LatoBoldTextView, so the two ids
     * need different view classes in the layout.
     */
    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LatoBoldTextView titleText;

    public ActivityFreeVipBinding(@NonNull ConstraintLayout rootView,
            @NonNull LatoBoldTextView titleText, @NonNull AppCompatTextView priceText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.priceText = priceText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFreeVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFreeVipBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root rather than parent.
        View root = inflater.inflate(R.layout.activity_free_vip, parent, false);
        // Needs a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFreeVipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id is titleText in camel case; a layout missing it fails here before price_text
            // is checked.
            id = R.id.titleText;
            LatoBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.price_text;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view is not a ConstraintLayout.
            return new ActivityFreeVipBinding((ConstraintLayout) rootView, titleText, priceText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
