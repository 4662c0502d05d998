package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The field order differs from the constructor order. Only the constructor order matters to
 * callers.
 */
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
     * rootView and contentContainer are both ConstraintLayout. Swapping them compiles and changes
     * what getRoot returns.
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
}
