/*
 * Renders the trailing load-more footer of a paged RecyclerView list as one row with three child
 * views, showing at most one of loading, failed and end-of-list. displayLoadStateAsItem decides
 * whether a row exists for a LoadState, onBindViewHolder sets the child views for that same state,
 * and onCreateViewHolder builds the only holder type and wires a click listener on the failed view
 * once.
 */
package com.daltador.report.common.base.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.click.SwitchClickListener;

import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.just.agentweb.R;

public final class DrivingLoadMoreView extends TrailingLoadStateAdapter<RecyclerView.ViewHolder> {
    /**
     * A row exists only while loading, after an error, or when pagination has ended and
     * isLoadEndDisplay() is true. Example: NotLoading with endOfPaginationReached false returns
     * false, so no footer shows between pages.
     */
    @Override
    public final boolean displayLoadStateAsItem(@NonNull LoadState loadState) {
        return loadState instanceof LoadState.Loading ||
                loadState instanceof LoadState.Error ||
                (loadState instanceof LoadState.NotLoading && isLoadEndDisplay() &&
                        ((LoadState.NotLoading) loadState).getEndOfPaginationReached());
    }

    /**
     * Every branch sets all three visibilities because a reused holder keeps whatever an earlier
     * state left; the third test repeats displayLoadStateAsItem so the shown and bound states
     * agree.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull LoadState loadState) {

        // This cast holds because onCreateViewHolder is the only place that builds holders, and it
        // always builds a DrivingLoadMoreHolder.
        DrivingLoadMoreHolder loadMoreHolder = (DrivingLoadMoreHolder) holder;

        // 加载中
        if (loadState instanceof LoadState.Loading) {
            loadMoreHolder.loadingView.setVisibility(View.VISIBLE);
            loadMoreHolder.loadFailView.setVisibility(View.GONE);
            loadMoreHolder.loadEndView.setVisibility(View.GONE);
        }
        // 加载失败
        else if (loadState instanceof LoadState.Error) {
            loadMoreHolder.loadingView.setVisibility(View.GONE);
            loadMoreHolder.loadFailView.setVisibility(View.VISIBLE);
            loadMoreHolder.loadEndView.setVisibility(View.GONE);
        }
        // 加载完成并且没数据了
        else if (loadState instanceof LoadState.NotLoading &&
                isLoadEndDisplay() &&
                ((LoadState.NotLoading) loadState).getEndOfPaginationReached()) {
            loadMoreHolder.loadingView.setVisibility(View.GONE);
            loadMoreHolder.loadFailView.setVisibility(View.GONE);
            loadMoreHolder.loadEndView.setVisibility(View.VISIBLE);
        }
        // 未展示
        else {
            loadMoreHolder.loadingView.setVisibility(View.GONE);
            loadMoreHolder.loadFailView.setVisibility(View.GONE);
            loadMoreHolder.loadEndView.setVisibility(View.GONE);
        }

    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, @NonNull LoadState loadState) {
        DrivingLoadMoreHolder loadMoreHolder = new DrivingLoadMoreHolder(parent);
        // Attached once when the holder is made, not on each bind, so rebinding on a state change
        // leaves the listener as it is.
        loadMoreHolder.loadFailView.setOnClickListener(new SwitchClickListener(this, 1));
        return loadMoreHolder;
    }

    public static final class DrivingLoadMoreHolder extends RecyclerView.ViewHolder {
        public final View loadingView;
        public final View loadFailView;
        public final View loadEndView;


        public DrivingLoadMoreHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(2131427608, parent, false));
            loadingView = itemView.findViewById(R.id.load_more_loading_view);
            loadFailView = itemView.findViewById(R.id.load_more_load_fail_view);
            loadEndView = itemView.findViewById(R.id.load_more_load_end_view);
        }
    }

    @Override
    public final int getStateViewType(@NonNull LoadState loadState) {
        // One constant type for every state, equal to the layout number the holder inflates, so a
        // single holder can be rebound as the state changes.
        return 2131427608;
    }

    public DrivingLoadMoreView() {
        // The true becomes the base class's isLoadEndDisplay() value, which the end-of-list tests
        // above require.
        super(true);
    }
}
