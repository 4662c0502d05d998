/*
 * Shows a list of WorkHour rows and reports taps on their times to the owner through onTimeClick.
 * Each row is either a start/end time pair or an "add working time" placeholder. The owner
 * supplies rows through updateWorkHours, which replaces the whole list. For each row, convert uses
 * type and isEdit to pick the visible container and delete button. It also resets backgrounds and
 * text colour, so a recycled view drops the previous row's state.
 */
package com.daltador.report.newui.adapters

import android.graphics.Color
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.adapter.click.ItemViewHelper

import com.chad.library.adapter.base.BaseQuickAdapter
import com.just.agentweb.R as AgentWebR
import com.daltador.report.R
import com.daltador.report.pnetwork.bean.WorkHour

class WorkHourAdapter : BaseQuickAdapter<WorkHour, ItemViewHelper>(R.layout.item_work_hour) {
    /**
     * Receives the tapped view, the adapter position and true for the end time; while it is null,
     * taps are ignored.
     */
    var onTimeClick: ((View, Int, Boolean) -> Unit)? = null

    init {
        // A tap on a time passes the view, its row and whether it is the row's end time (leftTimeTv);
        // the picker and WorkHourTimeClickListener then edit that end, else the start.
        setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.rightTimeTv -> onTimeClick?.invoke(view, position, false)
                R.id.leftTimeTv -> onTimeClick?.invoke(view, position, true)
            }
        }
    }

    /**
     * A null list clears the adapter, since BaseQuickAdapter.setList falls back to an empty list.
     */
    fun updateWorkHours(hours: List<WorkHour>?) = setList(hours)

    override fun convert(helper: ItemViewHelper, item: WorkHour?) {
        item?.run {
            // The right view holds startTime and the left view holds endTime, which matches the
            // flags passed in init.
            helper.setText2(R.id.rightTimeTv, startTime)
            helper.setText2(R.id.leftTimeTv, endTime)
            helper.setText2(R.id.weekTv, weekDay)

            val centerView = helper.findView(R.id.cv_type_center) as ConstraintLayout
            val rightView = helper.findView(R.id.cv_type_right) as ConstraintLayout
            // Gray is the default and is set on every bind, so a recycled placeholder row loses
            // its blue background.
            centerView.setBackgroundResource(R.drawable.bg_input_time_gray)

            helper.setTextColor2(
                AgentWebR.id.tv_content,
                Color.BLACK
            )

            // Type 1 is a filled time row; 0 and any other value show the blue placeholder.
            when (type) {
                1 -> {
                    rightView.visibility = View.VISIBLE
                    centerView.visibility = View.GONE
                }

                0 -> {//添加工作时间
                    rightView.visibility = View.GONE
                    centerView.visibility = View.VISIBLE
                    centerView.setBackgroundResource(R.drawable.bg_input_time_blue)
                    helper.setTextColor2(
                        AgentWebR.id.tv_content,
                        Color.BLACK
                    )
                    helper.setText2(AgentWebR.id.tv_content, "添加工作时间")
                }

                else -> {//添加工作时间
                    rightView.visibility = View.GONE
                    centerView.visibility = View.VISIBLE
                    centerView.setBackgroundResource(R.drawable.bg_input_time_blue)
                    helper.setTextColor2(
                        AgentWebR.id.tv_content,
                        Color.BLACK
                    )
                    helper.setText2(AgentWebR.id.tv_content, "添加工作时间")
                }
            }

            val cvDelete = helper.findView(R.id.cv_delete) as View

            // Delete is offered only for filled rows in edit mode and stays hidden on
            // placeholders.
            if (isEdit) {
                when (type) {
                    1 -> {
                        cvDelete.visibility = View.VISIBLE
                    }

                    else -> {
                        cvDelete.visibility = View.GONE
                    }
                }
            } else {
                cvDelete.visibility = View.GONE
            }

            // Of these ids, the handler set in init acts only on the two time views.
            helper.setClickListeners(R.id.rightTimeTv, R.id.leftTimeTv, R.id.cv_type_center, R.id.cv_delete)
        }
    }
}
