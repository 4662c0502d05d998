/*
 * Applies the same selectable-chip binding as ReportDateAdapter to ReportType beans, using the
 * same item layout. The selectedReportType getter scans the whole list on each read, ignores items
 * that are not ReportType, and returns the type of the first selected entry if several are
 * selected.
 */
package com.daltador.report.newui.adapters

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.R
import com.daltador.report.pnetwork.bean.ReportType
import app.adapter.click.ItemViewHelper

/**
 * “报告类型”Item Adapter
 */
class ReportTypeAdapter : BaseQuickAdapter<Any?, ItemViewHelper>(R.layout.item_report_datetime) {

    /** The type of the selected entry; null when none is selected. */
    val selectedReportType: Int?
        get() = data.filterIsInstance<ReportType>().firstOrNull { it.isSelected }?.type

    override fun convert(helper: ItemViewHelper, item: Any?) {
        val bean = item as ReportType?
        if (bean!=null){
            val itemRootLayoutLayout = helper.findView<View>(R.id.cl_wrap)
            // Each branch sets both the text color and the background, so a recycled chip shows
            // only its own state.
            if(bean.isSelected){
                helper.setTextColor(R.id.tv_report_item,context.resources.getColor(R.color.white))
                itemRootLayoutLayout.setBackgroundResource(R.drawable.btn_blue)
            }else{
                itemRootLayoutLayout.setBackgroundResource(R.drawable.btn_white)
                helper.setTextColor(R.id.tv_report_item,context.resources.getColor(R.color.color_022E56))
            }
            helper.setText(R.id.tv_report_item,bean.content)//描述
            helper.setClickListeners(R.id.cl_wrap)//点击某项
        }
    }
}
