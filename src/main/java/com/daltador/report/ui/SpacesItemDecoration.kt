/*
 * Adds horizontal gaps between RecyclerView items: default padding before the first and after the
 * last item, and the given spacing before every other item.
 */
package com.daltador.report.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltador.report.common.base.utils.DensityUtils

class SpacesItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Last index, e.g. 4 for five items; -1 with no adapter, so no position matches and no
        // right padding is set.
        val itemCount = (parent.adapter?.itemCount ?: 0) - 1
        val itemPosition = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition

        when {
            itemPosition == 0 -> {
                outRect.left = DensityUtils.getDefaultPaddingPx(parent.context)
            }
            else -> {
                outRect.left = spacing
            }
        }

        if (itemPosition == itemCount) {
            outRect.right = DensityUtils.getDefaultPaddingPx(parent.context)
        }
    }

}
