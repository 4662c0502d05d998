package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * The root is a NestedScrollView, and getRoot returns that scroll view.
 */
public final class ActivityDrivesCustomTypeBinding implements ViewBinding {

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final LatoRegularTextView subtitleText;

    @NonNull
    public final LatoRegularTextView titleText;

    @NonNull
    public final NestedScrollView rootScrollView;

    /**
     * Two RecyclerViews and two LatoRegularTextViews follow the root. Either pair can be swapped
     * without a compile error.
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
}
