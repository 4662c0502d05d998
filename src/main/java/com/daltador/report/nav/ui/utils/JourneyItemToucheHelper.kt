/*
 * ItemTouchHelper callback that lets only items of view type 2 be swiped left or right, and
 * reorders nothing. During a swipe it scrolls the item's content by the negative of dX instead of
 * translating the view. It reports both progress and completed swipes to the optional listener.
 * When the interaction ends, clearView animates translationX back to zero.
 */
package com.daltador.report.nav.ui.utils

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.stepcounter.utils.LogUtils
import journey.JourneyItemSwipeCallback

class JourneyItemToucheHelper(adapter: BaseQuickAdapter<*, *>, context: Context) : ItemTouchHelper.Callback() {
    /**
     * Optional receiver of swipe progress and completed swipes; while it is null, swipes still
     * animate but nothing is notified.
     */
    var listener: JourneyItemSwipeCallback? = null

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
        // Only view type 2 gets swipe directions. UP/DOWN drag flags are set, but long-press drag
        // is off and onMove refuses every move.
        val swipeFlags = if (viewHolder.itemViewType == 2) ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT else 0
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, swipeFlags)
    }

    override fun getSwipeThreshold(viewHolder: ViewHolder): Float {
        // An item counts as swiped once it has moved a quarter of its width, for example 270 px on
        // a 1080 px row.
        return 0.25f
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
        LogUtils.d(MITAG,"onMove")
        return false
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        if (viewHolder.itemViewType != 2) {
            return
        }
        LogUtils.d(MITAG,"direction:$direction")
        //不支持长按
        if (!isLongPressDragEnabled && listener != null) {
            listener!!.onSwiped(direction, viewHolder.bindingAdapterPosition, viewHolder)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        LogUtils.d(MITAG,"clearView")
        // Eases any leftover translationX back to 0 over 300 ms once the swipe or its recovery
        // ends.
        viewHolder.itemView.animate().translationX(0.0f).setDuration(300L).start()
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (viewHolder.itemViewType != 2) {
            return
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            LogUtils.d(MITAG,"dX:${dX},isCurrentlyActive:${isCurrentlyActive}")
            if (isCurrentlyActive) {
                val wid = viewHolder.itemView.measuredWidth
                val abs = Math.abs(dX)
            }
            // Scrolls the content instead of moving the view. A left swipe with dX = -150 gives
            // scrollTo(150, 0), which shifts the children 150 px left inside a view that stays in
            // place.
            val work = -(dX.toInt())
            viewHolder.itemView.scrollTo(work, 0)
            // Runs on every swipe frame, including the settle animation, where isCurrentlyActive
            // is false.
            listener?.onSwipeProgress(dX, viewHolder, isCurrentlyActive)
        } else {
            // Non-swipe states, such as drag, keep the default drawing.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun onChildDrawOver(c: Canvas, recyclerView: RecyclerView, holder: ViewHolder?, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDrawOver(c, recyclerView, holder, dX, dY, actionState, isCurrentlyActive)
        if (!isCurrentlyActive && actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            LogUtils.d(MITAG,"onChildDrawOver")
        }
    }

    companion object{

        /**
         * Log tag made of the class's simple name with an underscore appended.
         */
        val MITAG: String = JourneyItemToucheHelper::class.java.simpleName+"_"
    }
}
