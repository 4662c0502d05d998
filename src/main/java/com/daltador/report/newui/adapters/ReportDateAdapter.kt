/*
 * Binds selectable time-period chips from ReportDate beans. The selected bean gets white text on
 * the btn_blue background, the others get dark text on btn_white, and each row wrapper is
 * registered for clicks.
 */
package com.daltador.report.newui.adapters

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.R
import com.daltador.report.pnetwork.bean.ReportDate
import app.adapter.click.ItemViewHelper

/**
 * “时间段”Item Adapter
 */
class ReportDateAdapter : BaseQuickAdapter<Any?, ItemViewHelper>(R.layout.item_report_datetime) {

    override fun convert(helper: ItemViewHelper, item: Any?) {
        val bean = item as ReportDate?
        if (bean!=null){
            val itemRootLayoutLayout = helper.findView<View>(R.id.cl_wrap)
            if(bean.isSelected){
                // Both branches set the text color and the background, so a recycled chip never
                // keeps the other state's style. Selection lives only in isSelected, so changing
                // it needs the row to be rebound.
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
