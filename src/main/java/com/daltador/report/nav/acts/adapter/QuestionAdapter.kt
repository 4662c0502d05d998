/*
 * Fills each item_question row with a QuestionItemBean's description and registers the row for
 * child clicks; a null item leaves the row unbound, and a non-null item of another type fails the
 * cast.
 */
package com.daltador.report.nav.acts.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltador.report.R
import com.daltador.report.net.bean.QuestionItemBean

class QuestionAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_question) {

    override fun convert(holder: BaseViewHolder, item: Any?) {

        (item as QuestionItemBean?)?.let {
            holder.setText(R.id.wtv_tip, it.description)
            holder.addOnClickListener(R.id.rl_question)
        }
    }
}
