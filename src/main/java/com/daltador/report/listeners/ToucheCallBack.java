/*
 * ItemTouchHelper callback that lets RecyclerView rows be dragged up or down after a long press,
 * with swiping turned off. During a drag, each onMove passes the source and target layout
 * positions to the ItemMoveCallback, which does the reordering. When the drag ends, clearView
 * tells the listener that its data changed.
 */
package com.daltador.report.listeners;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import itemtouch.ItemMoveCallback;

public class ToucheCallBack extends ItemTouchHelper.Callback {

    public ItemMoveCallback listener;

    public ToucheCallBack(ItemMoveCallback listener) {
        super();

        this.listener = listener;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView,
                                      RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView,
                                RecyclerView.ViewHolder source,
                                RecyclerView.ViewHolder target) {
        // Returning false tells ItemTouchHelper that it did not apply the move itself, so the
        // reordering is left entirely to the listener.
        listener.onItemMove(source.getLayoutPosition(), target.getLayoutPosition());

        return false;
    }

    @Override
    public final boolean isLongPressDragEnabled() { return true; }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Runs after the dragged row is released, so onDataChanged comes after that drag's
        // onItemMove calls.
        listener.onDataChanged();
    }

    @Override
    public final boolean isItemViewSwipeEnabled() { return false; }

    /**
     * Left empty because swiping is disabled by both the zero swipe flags and
     * isItemViewSwipeEnabled.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) { }
}
