package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Keeps the refresh layout, its header and the list as separate fields. getRoot returns the outer
 * ConstraintLayout, not the SmartRefreshLayout.
 */
public final class ActivityCommonLocationBinding implements ViewBinding {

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
     * rootView and contentContainer are both ConstraintLayout. Swapping them compiles, and getRoot
     * would then return the other layout.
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
}
