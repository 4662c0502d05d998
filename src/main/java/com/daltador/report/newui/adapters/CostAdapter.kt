/*
 * Renders tiered service-fee rows from CompanyRateStep beans. Each row gets an ordinal tier label
 * from its adapter position, a distance range and a two-decimal rate, and the last row is shown as
 * the open-ended top tier.
 */
package com.daltador.report.newui.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.utils.NumberFormatUtils
import com.daltador.report.R
import com.daltador.report.pnetwork.bean.CompanyRateStep
import app.adapter.click.ItemViewHelper

/**
 * desc   : 服务费率列表adp
 */
class CostAdapter : BaseQuickAdapter<Any?, ItemViewHelper>(R.layout.item_manage_cost_rate) {
    override fun convert(helper: ItemViewHelper, item: Any?) {
        val costRate = item as CompanyRateStep?
        if (costRate != null) {
            //值效果如： 第一阶梯
            var num = ""
            // Positions are zero-based, so adding 1 gives the tier number. Tiers 1 to 10 map to
            // Chinese numerals and anything larger falls back to digits; for example, position 11
            // yields "12".
            when (helper.absolutePosition + 1) {
                1 -> {
                    num = "一"
                }
                2 -> {
                    num = "二"
                }
                3 -> {
                    num = "三"
                }
                4 -> {
                    num = "四"
                }
                5 -> {
                    num = "五"
                }
                6 -> {
                    num = "六"
                }
                7 -> {
                    num = "七"
                }
                8 -> {
                    num = "八"
                }
                9 -> {
                    num = "九"
                }
                10 -> {
                    num = "十"
                }
                else -> {
                    num = "" + (helper.absolutePosition + 1)
                }
            }
            helper.setText(R.id.tv_cost_step,"第$num" + "阶梯")
            // Only the row at itemCount - 1 shows a lower bound without an end, so the top tier
            // has to be last in the data for its label to fit.
            if(helper.absolutePosition!=(itemCount-1)){//非最后一条,key-->【0-10】
                helper.setText(R.id.tv_state_cost,"${costRate.startDistance} - ${costRate.endDistance}")
            }
            else{//最后一条，key-->【>=1000】
                helper.setText(R.id.tv_state_cost,">=${costRate.startDistance}")
            }

            //费率保留两位小数
            helper.setText(R.id.tv_cost_step_rate,NumberFormatUtils.formatDecimal(costRate.rate ?: 0.0,2))
        }
    }
}
