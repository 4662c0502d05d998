/*
 * Handles swipe gestures on journey list rows for an ItemTouchHelper, and only rows of view type 2
 * can swipe left or right. onChildDraw does not translate the row; it scrolls the item view by the
 * swipe offset and reports each offset to listener.onSwipeProgress. clearView scrolls the row back
 * and reports zero. A finished swipe goes to listener.onSwiped with the direction and adapter
 * position. Drag to reorder never takes effect.
 */
package com.daltador.report.utils

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import journey.JourneyItemSwipeCallback

/**
 * 行程列表项的滑动处理
 */
class JourneyItemToucheHelper(context: Context) : ItemTouchHelper.Callback() {

    /**
     * Receives swipe progress and results; when it is null, rows still move on a swipe but nothing
     * reacts.
     */
    var listener:JourneyItemSwipeCallback? = null

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Up and down drag flags are declared, but long press is disabled and onMove returns
        // false, so no move is performed.
        val swipeFlags = if (viewHolder.itemViewType == 2) ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT else 0
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, swipeFlags)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Only drive rows (type 2) can be swiped.
        if (viewHolder.itemViewType != 2) return
        listener?.onSwiped(direction,viewHolder.bindingAdapterPosition, viewHolder)
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {

        // A holder with no adapter position is reset instead of drawn.
        if (viewHolder.bindingAdapterPosition == -1) {
            clearView(recyclerView, viewHolder)
            return
        }
        if (viewHolder.itemViewType != 2) return
        if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE){
            if (isCurrentlyActive){
                if (viewHolder.itemView.measuredWidth < Math.abs(dX)) {
                }
            }
            // Scrolling by the negated offset moves the content: dX = -120 gives scrollTo(120, 0),
            // which shifts it 120 px left.
            viewHolder.itemView.scrollTo(-dX.toInt(), 0)

            listener?.onSwipeProgress(dX,viewHolder, isCurrentlyActive)
        } else {
            super.onChildDraw(
                canvas,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }

    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.scrollTo(0, 0)
        listener?.let {
            it.onSwipeProgress(0f,viewHolder, false)
        }
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder?,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    /**
     * A row must be swiped past a quarter of its width to count, for example 100 px on a 400 px
     * row.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return 0.25f
    }
}
