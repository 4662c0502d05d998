package itemtouch

/**
 * Drag-to-reorder: each move of a row, then the end of the drag.
 */
interface ItemMoveCallback {
    fun onItemMove(fromPosition: Int, toPosition: Int)

    fun onDataChanged()
}
