package cn.hutool.core.io.watch

import android.view.View
import app.adapter.click.RowClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * MineFragment's item-click listener for its membership rows: it carries the fragment in a, and
 * app.adapter.click.RowClickListener runs the row action with it.
 */
class a_2(@JvmField val a: Any) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val holder = adapter.recyclerView?.findViewHolderForAdapterPosition(position) as? QuickViewHolder ?: return
        RowClickListener(holder, adapter).onClick(view)
    }
}
