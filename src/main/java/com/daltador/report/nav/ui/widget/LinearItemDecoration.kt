/*
 * Gives every RecyclerView item a 2dp top offset, converted to pixels through the app context. The
 * first row is spaced too, because nothing skips position zero.
 */
package com.daltador.report.nav.ui.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.daltador.report.MileageApp

import net.lucode.hackware.magicindicator.buildins.UIUtil

class LinearItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.top = (UIUtil.dip2px(MileageApp.getContext(), 2.0))
    }
}
