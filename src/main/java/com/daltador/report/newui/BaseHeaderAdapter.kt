/*
 * Base for sectioned lists in which view type 1 is a header. It registers the subclass's item
 * types while it is being constructed. It also makes headers span the full width: through a
 * wrapping span lookup on grids, and through full-span layout params on staggered grids.
 */
package com.daltador.report.newui

import androidx.recyclerview.widget.RecyclerView
import app.adapter.click.ItemViewHelper
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import span.StickerSpanSizeLookup

/**
 * 抽象 Header Adapter 基类
 */
abstract class BaseHeaderAdapter<T : MultiItemEntity>(data: List<T>) :
    BaseMultiItemQuickAdapter<T, ItemViewHelper>(data) {

    /**
     * This runs inside the base constructor, before any subclass property is initialized, so
     * registerItemTypes must rely only on constants.
     */
    init {
        // 调用抽象方法注册 multi types
        registerItemTypes()
    }

    /** 子类在此注册条目类型 */
    abstract fun registerItemTypes()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // 粘性头部布局管理器自适应
        val manager = recyclerView.layoutManager
        if (manager is androidx.recyclerview.widget.GridLayoutManager) {
            val originSizeLookup = manager.spanSizeLookup
            // The original lookup is passed in so that StickerSpanSizeLookup can build on it.
            manager.spanSizeLookup = StickerSpanSizeLookup(this, manager, originSizeLookup)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // StaggeredGrid 适配
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) {
            // Uses the holder's current layout position, so a header moved by an update is still
            // marked full span.
            val isHeader = getItemViewType(holder.layoutPosition) == 1
            layoutParams.isFullSpan = isHeader
        }
    }
}
