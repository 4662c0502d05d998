/*
 * Renders WorkHour entries as rows with start time, end time and weekday, switching between an
 * edit block and an add-time block by the entry's type. Type 1 shows cl_updata and hides
 * fl_content; every other type shows fl_content with the add-work-time background and fixed label
 * text. The night_status view is visible only when isEdit is set and type is 1. Taps on both time
 * fields, the add block and night_status reach the adapter's child click listener.
 */
package com.daltador.report.nav.acts.adapter

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.just.agentweb.R as AgentWebR
import com.daltador.report.R
import com.daltador.report.pnetwork.bean.WorkHour

class WorkHourAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_work_hour) {

    override fun convert(holder: BaseViewHolder, item: Any?) {
        (item as WorkHour?)?.let {
            holder.setText(R.id.tv_work_start_time, it.startTime)
            holder.setText(R.id.tv_work_end_time, it.endTime)
            holder.setText(R.id.tv_work_week, it.weekDay)
            // The code treats both containers as possibly absent, so each use below is
            // null-checked.
            val flContent = holder.getView<ConstraintLayout>(R.id.fl_content)
            val clUpdata = holder.getView<ConstraintLayout>(R.id.cl_updata)
            if(null!=flContent){
                // This select background is the default, but type 0 and every other non-1 type
                // replace it, so it survives only for type 1, where fl_content is hidden.
                flContent.setBackgroundResource(R.drawable.shape_select_work_time)
            }
            // tv_content is taken from the AgentWeb library's R, so the row layout must hold a
            // view with that id.
            holder.setTextColor(AgentWebR.id.tv_content, Color.BLACK)

            // Recycled rows keep old state, so each branch sets both containers' visibility; type
            // 0 and any other value take identical steps, e.g. type 2 renders exactly like type 0.
            when (it.type) {
                0 -> {
                    clUpdata?.let {
                        it.visibility = View.GONE
                    }
                    flContent?.let {
                        it.visibility = View.VISIBLE
                    }
                    if (null != flContent) {
                        flContent.setBackgroundResource(R.drawable.shape_add_work_time)
                    }
                    holder.setTextColor(
                        AgentWebR.id.tv_content,
                        Color.BLACK
                    )
                    holder.setText(AgentWebR.id.tv_content, "添加工作时间")
                }

                1 -> {
                    clUpdata?.let {
                        it.visibility = View.VISIBLE
                    }
                    flContent?.let { it.visibility = View.GONE }
                }

                else -> {
                    clUpdata?.let {
                        it.visibility = View.GONE
                    }
                    flContent?.let { it.visibility = View.VISIBLE }
                    if (null != flContent) {
                        flContent.setBackgroundResource(R.drawable.shape_add_work_time)
                    }
                    holder.setTextColor(
                        AgentWebR.id.tv_content,
                        Color.BLACK
                    )
                    holder.setText(AgentWebR.id.tv_content, "添加工作时间")

                }
            }
            // This view is used without a null check, so item_work_hour must contain night_status.
            val ndday = holder.getView<View>(R.id.night_status)
            // Example: type 1 with isEdit true shows it; type 1 with isEdit false, or type 0 with
            // isEdit true, hides it.
            if (it.isEdit) {
                when (it.type) {
                    1 -> {
                        ndday.visibility = View.VISIBLE
                    }

                    else -> {
                        ndday.visibility = View.GONE
                    }
                }
            } else {
                ndday.visibility = View.GONE
            }
            // fl_content and night_status stay registered even while hidden, so the listener only
            // receives them when they are shown.
            holder.addOnClickListener(
                R.id.tv_work_start_time,
                R.id.tv_work_end_time,
                R.id.fl_content,
                R.id.night_status
            )
        }
    }
}
