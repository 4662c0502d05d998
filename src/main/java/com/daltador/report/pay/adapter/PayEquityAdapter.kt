/*
 * Binds Equity entries into benefit rows: it sets the member text and loads each logo URL into the
 * row image with Glide. A null item leaves the recycled row as it was.
 */
package com.daltador.report.pay.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.R
import com.daltador.report.pnetwork.bean.Equity
import app.adapter.click.ItemViewHelper

class PayEquityAdapter : BaseQuickAdapter<Equity, ItemViewHelper>(2131427494) {

    override fun convert(helper: ItemViewHelper, item: Equity?) {
        item?.let {
            helper.setText2(2131231959, it.memberMark)
            val context: Context = context
            Glide.with(context)
                .load(it.logoUrl)
                .into(helper.findView<ImageView>(R.id.img))
        }
    }
}
