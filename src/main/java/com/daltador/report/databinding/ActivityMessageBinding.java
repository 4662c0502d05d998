package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.widget.status.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The root and emptyStatusLayout are both StatusLayout. Swapping them in the constructor compiles,
 * and getRoot would then return the other one.
 */
public final class ActivityMessageBinding implements ViewBinding {

    @NonNull
    public final StatusLayout emptyStatusLayout;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final StatusLayout rootStatusLayout;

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
}
