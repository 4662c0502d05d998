/*
 * Holds an item view and exposes it again as rootView, next to BaseViewHolder's itemView.
 */
package com.daltador.report.nav.ui.unclasssfied.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 通用 ViewHolder
 */
class MapViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val rootView: View = itemView

}
