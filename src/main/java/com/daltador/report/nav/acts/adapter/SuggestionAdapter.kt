/*
 * Shows input-tip suggestions as item_suggestion rows with the tip's name and address, using a
 * placeholder when either is null or empty, and registers the whole row for child clicks.
 */
package com.daltador.report.nav.acts.adapter

import android.text.TextUtils
import com.amap.api.services.help.Tip
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltador.report.R

class SuggestionAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_suggestion) {

    override fun convert(holder: BaseViewHolder, item: Any?) {
        // A null item leaves both fields null, so the row shows the placeholder twice; a non-null
        // item that is not a Tip fails the cast.
        val tip = item as Tip?
        val name = tip?.name
        val address = tip?.address
        //item显示
        holder.setText(
            R.id.tv_poi_item_name,
            if (TextUtils.isEmpty(name)) "无" else name
        )
        holder.setText(
            R.id.tv_poi_item_desc,
            if (TextUtils.isEmpty(address)) "无" else address
        )
        holder.addOnClickListener(R.id.ll_item_suggestion)
    }
}
