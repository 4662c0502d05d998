package com.daltador.report.utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Four columns; the grid sits in a scroll view and shows all its rows, so it does not scroll itself.
 */
class FullyGridLayoutManager(context: Context) : GridLayoutManager(context, 4, RecyclerView.VERTICAL, false) {
    override fun canScrollVertically() = false
}
