/*
 * Inflates activity_message and binds a RecyclerView, a SmartRefreshLayout and an inner
 * StatusLayout under a StatusLayout root. inflate always ends in bind, which resolves the ids in
 * order and throws a NullPointerException naming the first missing one.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.widget.status.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMessageBinding implements ViewBinding {

    /**
     * emptyStatusLayout and rootStatusLayout share the StatusLayout type; the root is the view
     * bind receives, and the other is found under empty_status_layout.
     */
    @NonNull
    public final StatusLayout emptyStatusLayout;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final StatusLayout rootStatusLayout;

    /**
     * The two StatusLayout parameters are first and last; swapping them in bind's call would still
     * compile.
     */
    public ActivityMessageBinding(@NonNull StatusLayout rootStatusLayout,
            @NonNull RecyclerView messageList, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull StatusLayout emptyStatusLayout) {
        this.rootStatusLayout = rootStatusLayout;
        this.messageList = messageList;
        this.refreshLayout = refreshLayout;
        this.emptyStatusLayout = emptyStatusLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootStatusLayout;
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the StatusLayout root, not parent.
        View root = inflater.inflate(R.layout.activity_message, parent, false);
        // parent must be non-null when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.message_list;
            RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
            if (messageList == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Looked up last, so it is named only when message_list and refresh_layout were both
            // found.
            id = R.id.empty_status_layout;
            StatusLayout emptyStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyStatusLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view is not a StatusLayout.
            return new ActivityMessageBinding((StatusLayout) rootView, messageList, refreshLayout, emptyStatusLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
