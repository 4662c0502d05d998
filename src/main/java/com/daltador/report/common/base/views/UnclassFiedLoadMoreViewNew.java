package com.daltador.report.common.base.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.loadState.a_2;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.just.agentweb.R;

/**
 * Trailing footer with the same three state views as DrivingLoadMoreView. Its end state does not
 * depend on the inherited d.
 */
public final class UnclassFiedLoadMoreViewNew extends TrailingLoadStateAdapter {
    @Override
    public final boolean d(@NonNull a_2 loadState) {
        return loadState instanceof a_2.b_2 ||
                loadState instanceof a_2.a_3 ||
                (loadState instanceof a_2.d_2 &&
                        ((a_2.d_2) loadState).a);
    }

    @Override
    public final void f(@NonNull RecyclerView.ViewHolder holder, @NonNull a_2 loadState) {

        // This cast holds because g always builds an UnclassFiedLoadMoreHolder.
        UnclassFiedLoadMoreHolder loadMoreHolder = (UnclassFiedLoadMoreHolder) holder;

        // 加载中
        if (loadState instanceof a_2.b_2) {
            loadMoreHolder.loadingView.setVisibility(View.VISIBLE);
            loadMoreHolder.loadFailView.setVisibility(View.GONE);
            loadMoreHolder.loadEndView.setVisibility(View.GONE);
        }
        // 加载失败
        else if (loadState instanceof a_2.a_3) {
            loadMoreHolder.loadingView.setVisibility(View.GONE);
            loadMoreHolder.loadFailView.setVisibility(View.VISIBLE);
            loadMoreHolder.loadEndView.setVisibility(View.GONE);
        }
        // 加载完成并且没数据了
        else if (loadState instanceof a_2.d_2 &&
                ((a_2.d_2) loadState).a) {
            loadMoreHolder.loadingView.setVisibility(View.GONE);
            loadMoreHolder.loadFailView.setVisibility(View.GONE);
            loadMoreHolder.loadEndView.setVisibility(View.VISIBLE);
        }
        // 未展示
        else {
            // Every other state hides all three views, so a recycled holder keeps no stale view.
            loadMoreHolder.loadingView.setVisibility(View.GONE);
            loadMoreHolder.loadFailView.setVisibility(View.GONE);
            loadMoreHolder.loadEndView.setVisibility(View.GONE);
        }

    }

    @Override
    public final int e(@NonNull a_2 loadState) {
        // Keep this equal to the layout id inflated in UnclassFiedLoadMoreHolder.
        return 2131427609;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder g(@NonNull ViewGroup parent,
                                           @NonNull a_2 loadState) {
        UnclassFiedLoadMoreHolder loadMoreHolder = new UnclassFiedLoadMoreHolder(parent);
        // Only the fail view takes clicks, and it uses LoadFailClickListener rather than
        // SwitchClickListener.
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
        super(true);
    }
}
