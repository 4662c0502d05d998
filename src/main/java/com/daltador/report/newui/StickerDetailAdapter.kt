/*
 * Binds Records items into item_sticker rows. Distance and cost are rounded to two decimals with
 * unit text, and start and end times are shown as hour and minute. Checkbox taps go to the
 * adapter's child-click listener.
 */
package com.daltador.report.newui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltador.report.R
import com.daltador.report.pnetwork.bean.Records
import com.daltador.stepcounter.utils.DateFormatUtils
import com.daltador.report.utils.NumberFormatUtils

class StickerDetailAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_sticker) {

    override fun convert(holder: BaseViewHolder, item: Any?) {
        // Items are typed Any. A null item leaves the row unbound, and a non-Records item makes
        // the cast throw ClassCastException.
        val bean = item as Records?
        if (bean == null) return

        // A null distance or cost is shown as rounded zero rather than left blank.
        holder.setText(R.id.w_day, "${NumberFormatUtils.round(bean.distance ?: 0.0, 2)}公里")
        holder.setText(R.id.tv_location_title, bean.startingPoint)
        holder.setText(R.id.tv_letter_title, bean.endPoint)
        holder.setText(R.id.tv_money, "¥${NumberFormatUtils.round(bean.journeyCost ?: 0.0, 2)}")
        holder.setText(R.id.tv_start_time,DateFormatUtils.toHourMinute( bean.startTime?:""))
        holder.setText(R.id.tv_end_time,DateFormatUtils.toHourMinute( bean.endTime?:""))
        holder.addOnClickListener(R.id.checkbox)
    }
}
