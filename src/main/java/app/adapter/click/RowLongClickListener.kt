/*
 * Long-click handler for a row that returns false whether or not the holder has a position, so the
 * long press is never consumed.
 */
package app.adapter.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class RowLongClickListener(
    val viewHolder: QuickViewHolder,
    val adapter: BaseQuickAdapter<*, *>,
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        val position: Int = viewHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return false
        }

        return false
    }
}
