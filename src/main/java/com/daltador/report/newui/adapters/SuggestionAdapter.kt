/*
 * Binds AMap input tips by showing each Tip's name and address, with a placeholder when either is
 * empty, and registers the row wrapper for clicks.
 */
package com.daltador.report.newui.adapters

import android.text.TextUtils
import com.amap.api.services.help.Tip
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.R
import app.adapter.click.ItemViewHelper

/**
 * 输入提示列表适配器
 */
class SuggestionAdapter : BaseQuickAdapter<Any?, ItemViewHelper>(R.layout.item_suggestion_address) {

    override fun convert(helper: ItemViewHelper, item: Any?) {
        val tip = item as Tip?
        var title: String? = ""
        var address: String? = ""
        if (tip!=null){
            title = tip.name
            address = tip.address
        }
        // A null tip leaves both fields empty, so both show the placeholder.
        helper.setText(R.id.tv_building,if (TextUtils.isEmpty(title)) "无" else title)
        helper.setText(R.id.tv_address,if (TextUtils.isEmpty(address)) "无" else address)
        helper.setClickListeners(R.id.cl_wrap_suggestion)//点击某项
    }
}
