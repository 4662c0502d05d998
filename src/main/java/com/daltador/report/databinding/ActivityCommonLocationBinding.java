/*
 * Inflates activity_common_location and binds a SmartRefreshLayout, a MaterialHeader, a content
 * container and a RecyclerView under a ConstraintLayout root. inflate always calls bind, which
 * resolves the ids in order and throws a NullPointerException naming the first one missing, so
 * callers get either a fully bound instance or the exception.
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
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityCommonLocationBinding implements ViewBinding {

    /**
     * contentContainer and rootView are both ConstraintLayout; bind finds contentContainer under
     * content_container, while rootView is the view passed in.
     */
    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final RecyclerView locationList;

    @NonNull
    public final MaterialHeader refreshHeader;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameter order differs from field order; bind's call follows this signature, with the two
     * ConstraintLayouts in first and third place, where a swap would still compile.
     */
    public ActivityCommonLocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull ConstraintLayout contentContainer, @NonNull MaterialHeader refreshHeader,
            @NonNull RecyclerView locationList) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.contentContainer = contentContainer;
        this.refreshHeader = refreshHeader;
        this.locationList = locationList;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommonLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommonLocationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root rather than parent.
        View root = inflater.inflate(R.layout.activity_common_location, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommonLocationBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that after a break it still identifies the view
        // that was not found.
        missingId: {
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

            // The header is looked up after content_container; the order only affects which id the
            // error names when several are missing.
            id = R.id.refresh_header;
            MaterialHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }

            id = R.id.location_list;
            RecyclerView locationList = ViewBindings.findChildViewById(rootView, id);
            if (locationList == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
            return new ActivityCommonLocationBinding((ConstraintLayout) rootView, refreshLayout, contentContainer, refreshHeader, locationList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
