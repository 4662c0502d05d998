/*
 * Draws the trailing load-more footer of a paged RecyclerView as one row whose loading, failed or
 * end view is made visible for the current LoadState. displayLoadStateAsItem picks which states
 * get a row, onBindViewHolder sets the three child views for the state, and onCreateViewHolder
 * builds the only holder type and attaches a click listener to the failed view.
 */
package com.daltador.report.common.base.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.just.agentweb.R;

/**
 * Trailing footer with the same three state views as DrivingLoadMoreView. Its end state does not
 * depend on isLoadEndDisplay().
 */
public final class UnclassFiedLoadMoreViewNew extends TrailingLoadStateAdapter<RecyclerView.ViewHolder> {
    /**
     * Example: NotLoading with endOfPaginationReached true returns true, so the end view shows
     * whatever isLoadEndDisplay() says; NotLoading with false returns false, so the list shows no
     * footer between pages.
     */
    @Override
    public final boolean displayLoadStateAsItem(@NonNull LoadState loadState) {
        return loadState instanceof LoadState.Loading ||
                loadState instanceof LoadState.Error ||
                (loadState instanceof LoadState.NotLoading &&
                        ((LoadState.NotLoading) loadState).getEndOfPaginationReached());
    }

    /**
     * All three visibilities are set in every branch because a holder can be rebound from any
     * earlier state; the end-state test mirrors displayLoadStateAsItem.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull LoadState loadState) {

        // This cast holds because onCreateViewHolder always builds an UnclassFiedLoadMoreHolder.
        UnclassFiedLoadMoreHolder loadMoreHolder = (UnclassFiedLoadMoreHolder) holder;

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
    public final int getStateViewType(@NonNull LoadState loadState) {
        // A single type for all states, equal to the layout number the holder inflates and
        // different from the other trailing footer's type, so one holder serves every state.
        return 2131427609;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                           @NonNull LoadState loadState) {
        UnclassFiedLoadMoreHolder loadMoreHolder = new UnclassFiedLoadMoreHolder(parent);
        // Set once when the holder is made, so later binds keep the same listener.
        loadMoreHolder.loadFailView.setOnClickListener(new LoadFailClickListener(this, 0));
        return loadMoreHolder;
    }

    public static final class UnclassFiedLoadMoreHolder extends RecyclerView.ViewHolder {
        public final View loadingView;
        public final View loadFailView;
        public final View loadEndView;


        public UnclassFiedLoadMoreHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(2131427609, parent, false));
            loadingView = itemView.findViewById(R.id.load_more_loading_view);
            loadFailView = itemView.findViewById(R.id.load_more_load_fail_view);
            loadEndView = itemView.findViewById(R.id.load_more_load_end_view);
        }

    }

    public UnclassFiedLoadMoreViewNew() {
        // The true goes to the base class constructor; this class's own display and bind tests
        // never read it.
        super(true);
    }
}
