/*
 * Inflates activity_drives_custom_type and binds a title, a subtitle and two RecyclerViews under a
 * NestedScrollView root, exposed as rootScrollView. inflate routes through bind, which resolves
 * the ids in order and throws a NullPointerException with the first missing id's name instead of
 * returning a partial binding.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoRegularTextView;

public final class ActivityDrivesCustomTypeBinding implements ViewBinding {

    /**
     * firstList and secondList are both RecyclerView, so only first_list and second_list, together
     * with the constructor order, keep them apart.
     */
    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final LatoRegularTextView subtitleText;

    @NonNull
    public final LatoRegularTextView titleText;

    /**
     * Root field named rootScrollView rather than rootView; getRoot returns it.
     */
    @NonNull
    public final NestedScrollView rootScrollView;

    /**
     * titleText and subtitleText share a type, as do the two lists; a swap in bind's call would
     * still compile.
     */
    public ActivityDrivesCustomTypeBinding(@NonNull NestedScrollView rootScrollView,
            @NonNull LatoRegularTextView titleText, @NonNull LatoRegularTextView subtitleText,
            @NonNull RecyclerView firstList, @NonNull RecyclerView secondList) {
        this.rootScrollView = rootScrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootScrollView;
    }

    @NonNull
    public static ActivityDrivesCustomTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDrivesCustomTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the NestedScrollView root rather than parent.
        View root = inflater.inflate(R.layout.activity_drives_custom_type, parent, false);
        // A true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDrivesCustomTypeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // titleText is the id as written, in camel case.
            id = R.id.titleText;
            LatoRegularTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            LatoRegularTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.first_list;
            RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
            if (firstList == null) {
                break missingId;
            }

            id = R.id.second_list;
            RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's top view is not a NestedScrollView.
            return new ActivityDrivesCustomTypeBinding((NestedScrollView) rootView, titleText, subtitleText, firstList, secondList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
