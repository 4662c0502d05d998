package span

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets header rows (view type 1) take the whole grid width; every other row keeps the span the
 * manager's own lookup gave it.
 */
class StickerSpanSizeLookup(
    private val adapter: RecyclerView.Adapter<*>,
    private val manager: GridLayoutManager,
    private val origin: GridLayoutManager.SpanSizeLookup?
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (adapter.getItemViewType(position) == 1) manager.spanCount else origin?.getSpanSize(position) ?: 1
}
