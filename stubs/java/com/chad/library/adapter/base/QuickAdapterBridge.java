// Stand-in for BaseRecyclerViewAdapterHelper 2.x: shows a 2.x adapter as a BRVAH 4 adapter, so that QuickAdapterHelper can put it in its ConcatAdapter.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Rows, view types, clicks and change notices all stay the 2.x adapter's; this only hands them on. */
final class QuickAdapterBridge<T> extends com.chad.library.adapter4.BaseQuickAdapter<T, RecyclerView.ViewHolder> {
    private final BaseQuickAdapter<T, ?> rows;

    QuickAdapterBridge(BaseQuickAdapter<T, ?> rows) {
        this.rows = rows;
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { notifyDataSetChanged(); }
            @Override public void onItemRangeChanged(int start, int count) { notifyItemRangeChanged(start, count); }
            @Override public void onItemRangeChanged(int start, int count, Object payload) { notifyItemRangeChanged(start, count, payload); }
            @Override public void onItemRangeInserted(int start, int count) { notifyItemRangeInserted(start, count); }
            @Override public void onItemRangeRemoved(int start, int count) { notifyItemRangeRemoved(start, count); }
            @Override public void onItemRangeMoved(int from, int to, int count) { notifyItemMoved(from, to); }
        });
    }

    @Override
    public List<T> getItems() {
        return rows.getData();
    }

    @Override
    protected int getItemCount(List<? extends T> items) {
        return rows.getItemCount();
    }

    @Override
    protected int getItemViewType(int position, List<? extends T> items) {
        return rows.getItemViewType(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return rows.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, T item) {
        rows.onBindViewHolder(holder, position);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, T item, List<?> payloads) {
        rows.onBindViewHolder(holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        rows.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        rows.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        rows.onViewRecycled(holder);
    }
}
