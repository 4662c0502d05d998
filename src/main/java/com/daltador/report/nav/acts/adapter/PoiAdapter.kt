/*
 * Binds map search results, read as PoiItemV2, into item_poi rows that show the title and snippet.
 * Either value falls back to a fixed placeholder when null or empty. The divider is hidden on the
 * first row, and taps on the row reach the adapter's child click listener.
 */
package com.daltador.report.nav.acts.adapter

import android.text.TextUtils
import com.amap.api.services.core.PoiItemV2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltador.report.R

class PoiAdapter: BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_poi) {
    override fun convert(
        holder: BaseViewHolder,
        poi: Any?
    ) {
        val poiItem = poi as PoiItemV2?
        val name = poiItem?.title
        val address = poiItem?.snippet
        holder.setText(
            R.id.tv_poi_item_name,
            if (TextUtils.isEmpty(name)) "无" else name
        )
        holder.setText(
            R.id.tv_poi_item_desc,
            if (TextUtils.isEmpty(address)) "无" else address
        )
        // The divider is hidden only at absolute position 0, so any header row would count toward
        // that position.
        holder.setGone(R.id.iv_line, holder.absoluteAdapterPosition==0)
        holder.addOnClickListener(R.id.ll_item_poi)
    }
}
