/*
 * Binds AMap POI search results, showing each PoiItemV2's title and snippet as the building name
 * and address.
 */
package com.daltador.report.newui.adapters

import android.text.TextUtils
import android.view.View
import com.amap.api.services.core.PoiItemV2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.R
import app.adapter.click.ItemViewHelper

/**
 * POI搜索结果列表适配器
 */
class PoiAdapter : BaseQuickAdapter<Any?, ItemViewHelper>(R.layout.item_poi_keywords_address) {

    override fun convert(helper: ItemViewHelper, item: Any?) {
        val poiItem = item as PoiItemV2?
        var title: String? = ""
        var address: String? = ""
        if (poiItem!=null){
            title = poiItem.title
            address = poiItem.snippet
        }

        // A null item, or an empty title or snippet, falls back to a placeholder text, so the row
        // never shows blank fields.
        helper.setText(R.id.tv_building,if (TextUtils.isEmpty(title)) "无" else title)
        helper.setText(R.id.tv_address,if (TextUtils.isEmpty(address)) "无" else address)
        //首项不显示分割线
        val firstPos = helper.absolutePosition==0
        // Both visibilities are set so that a recycled view that was once the first row does not
        // keep a hidden divider at a later position.
        helper.holder.getView(R.id.view_partition).visibility = if (firstPos) View.GONE else View.VISIBLE
        helper.setClickListeners(R.id.cl_wrap_poi)
    }
}
