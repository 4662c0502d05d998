/*
 * Sets only horizontal offsets for RecyclerView items. The right offset is never set for any item
 * except the last, so the gaps between items come solely from each item's left offset.
 */
package com.daltador.report.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltador.report.common.base.utils.DensityUtils

/**
 * 首尾项使用默认边距，其余项左侧使用指定间距
 */
class SpacesItemDecoration(@JvmField val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With no adapter, itemCount is 0, so no position equals -1 and no right padding is
        // applied.
        val itemCount = parent.adapter?.itemCount ?: 0
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        val itemPosition = layoutParams.viewLayoutPosition
        if (itemPosition == 0) {
            outRect.left = DensityUtils.getDefaultPaddingPx(parent.context)
        } else {
            outRect.left = spacing
        }
        // A single-item list takes both paths: with itemCount 1, position 0 gets the default
        // padding on both sides.
        if (itemPosition == itemCount - 1) {
            outRect.right = DensityUtils.getDefaultPaddingPx(parent.context)
        }
    }
}
