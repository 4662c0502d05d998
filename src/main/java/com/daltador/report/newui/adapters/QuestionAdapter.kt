/*
 * Binds help questions by showing each QuestionItemBean's description and making the row wrapper
 * clickable; null items leave the row untouched.
 */
package com.daltador.report.newui.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.R
import com.daltador.report.pnetwork.bean.QuestionItemBean
import app.adapter.click.ItemViewHelper

/**
 * desc   : 帮助适配器
 */
class QuestionAdapter : BaseQuickAdapter<Any?, ItemViewHelper>(R.layout.item_service_help) {
    override fun convert(helper: ItemViewHelper, item: Any?) {
        val questionItem = item as QuestionItemBean?
        if (questionItem!=null){//描述
            helper.setText(R.id.tv_desc,questionItem.description)
            helper.setClickListeners(R.id.cl_wrap_question)//点击某项
        }

    }
}
