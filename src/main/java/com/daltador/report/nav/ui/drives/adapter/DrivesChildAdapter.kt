/*
 * Binds one drive record into a child row: start and end place, a time range with distance, a
 * check state, and an icon and text style picked by the record's type. The check drawables must
 * stay in step with DrivesAdapter.toggleRecordSelect, which paints visible rows directly without a
 * rebind. Clicks on the checkbox and on the whole row are only registered here; the listener that
 * DrivesAdapter sets handles them.
 */
package com.daltador.report.nav.ui.drives.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltador.report.R
import com.daltador.report.pnetwork.bean.Records
import com.daltador.stepcounter.utils.DateFormatUtils
import com.daltador.report.utils.NumberFormatUtils

class DrivesChildAdapter :
    BaseQuickAdapter<Records, BaseViewHolder>(R.layout.item_child_drives) {
    @SuppressLint("DefaultLocale")
    public override fun convert(helper: BaseViewHolder, item: Records?) {
        val record = item
        if (record != null) {
            // Calling toString on a null point yields the text "null" rather than an empty field.
            helper.setText(R.id.tv_left_text,record.startingPoint.toString())
            helper.setText(R.id.tv_right_text,record.endPoint.toString())
            val start = record.startTime ?: ""
            val end = record.endTime ?: ""
            val startTime = DateFormatUtils.toHourMinute(start)
            val endTime = DateFormatUtils.toHourMinute(end)
            // A missing distance becomes 0.0 before rounding; NumberFormatUtils.round gets 1 as
            // its second argument.
            val totalDistance: Double = record.distance ?: 0.0
            val distancekm = NumberFormatUtils.round(totalDistance, 1)
            // Both branches set the image and the background, because rows are recycled and would
            // otherwise keep the previous record's look.
            if (record.isChecked) {
                helper.setImageResource(R.id.iv_checkbox, R.drawable.ic_check_sel)
                helper.setBackgroundRes(R.id.ll_drives_child, R.drawable.shape_drives)
            } else {
                helper.setImageResource(R.id.iv_checkbox, R.drawable.ic_check_unsel)
                helper.setBackgroundRes(R.id.ll_drives_child, R.drawable.shape_pick_point_2)
            }
            // The dotted connector is hidden only on the last row; with three items, positions 0
            // and 1 show it and position 2 hides it.
            helper.setVisible(R.id.dottedline, helper.adapterPosition != itemCount-1)
            helper.setText(
                R.id.tv_right_down_text,
                "$startTime — $endTime / ${distancekm}公里"
            )
            helper.setChecked(R.id.iv_checkbox,record.isChecked)

            val left = helper.getView<TextView>(R.id.tv_left_text)
            val right = helper.getView<TextView>(R.id.tv_right_text)
            // Types 0 and 4 share an icon and also get the bold black text style below, while
            // types 2 and 3 share another icon.
            when (record.type) {
                0 -> helper.setImageResource(R.id.pick_view,R.drawable.ic_pick_point_1)
                1 -> helper.setImageResource(R.id.pick_view,R.drawable.ic_pick_point_6)
                2,3 -> helper.setImageResource(R.id.pick_view,R.drawable.ic_pick_point_8)
                4 -> helper.setImageResource(R.id.pick_view,R.drawable.ic_pick_point_1)
            }

            if (record.type == 4 || record.type == 0) {
                left?.typeface = Typeface.DEFAULT_BOLD
                right?.typeface = Typeface.DEFAULT_BOLD
                left?.setTextColor(
                    mContext.getColor(R.color.black)
                )
                right?.setTextColor(
                    mContext.getColor(R.color.black)
                )
            } else {
                // Both typeface and colour are reset in this branch, since a recycled view may
                // still carry the bold style.
                left?.setTypeface(Typeface.DEFAULT)
                right?.setTypeface(Typeface.DEFAULT)
                left?.setTextColor(Color.parseColor("#4D4D4D"))
                right?.setTextColor(Color.parseColor("#4D4D4D"))
            }
            helper.addOnClickListener(R.id.iv_checkbox,R.id.ll_drives_child)
        }
    }

}
