/*
 * Inflates activity_drives_auto_type_by_location and binds a SmartRefreshLayout, a content
 * ConstraintLayout and a RecyclerView under a ConstraintLayout root. inflate always ends in bind,
 * which finds each id in order and throws a NullPointerException naming the first missing one.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityDrivesAutoTypeByLocationBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final RecyclerView typeList;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * bind passes refreshLayout, contentContainer and typeList in this order; the root and
     * contentContainer share a type, so keep the call and the signature in step.
     */
    public ActivityDrivesAutoTypeByLocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout contentContainer,
            @NonNull RecyclerView typeList) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.contentContainer = contentContainer;
        this.typeList = typeList;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDrivesAutoTypeByLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDrivesAutoTypeByLocationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root; a given parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.activity_drives_auto_type_by_location, parent, false);
        // Requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDrivesAutoTypeByLocationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A miss breaks out with id holding this or a later id, whichever failed first.
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.content_container;
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.type_list;
            RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
            if (typeList == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view is not a ConstraintLayout.
            return new ActivityDrivesAutoTypeByLocationBinding((ConstraintLayout) rootView, refreshLayout, contentContainer, typeList);
        }
        // getResourceName gives the package:id/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
