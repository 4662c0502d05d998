package journey

import androidx.recyclerview.widget.RecyclerView

/**
 * Swipes on a journey row: the running offset while the finger moves, then the finished swipe.
 */
interface JourneyItemSwipeCallback {
    fun onSwipeProgress(dX: Float, viewHolder: RecyclerView.ViewHolder, isCurrentlyActive: Boolean)

    fun onSwiped(direction: Int, position: Int, viewHolder: RecyclerView.ViewHolder)
}
