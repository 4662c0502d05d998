package itemtouch;

/**
 * Receives the drag-to-reorder events of a list (ToucheCallBack): each move, then the end of the
 * drag.
 */
public interface ItemMoveCallback {

    void onItemMove(int fromPosition, int toPosition);

    default void onDragEnd() {
    }
}
