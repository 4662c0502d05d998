/*
 * Binds Product plans into pay rows: title, price, an optional per-month amount, an optional memo
 * tag, and a selected or unselected background and check image. Selection lives on each Product's
 * isSelected flag. Callers change it through selectedItem, and rows redraw only when they are
 * bound again. A click listener is set on each row's layout at every bind.
 */
package com.daltador.report.pay.adapter

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.R
import com.daltador.report.pnetwork.bean.Product
import com.daltador.report.utils.NumberFormatUtils
import app.adapter.click.ItemViewHelper

class PayAdapter : BaseQuickAdapter<Product, ItemViewHelper>(2131427495) {

    override fun convert(helper: ItemViewHelper, item: Product?) {
        item?.let {
            helper.setText2(R.id.title, it.orderName)
            val memoView = helper.findView<AppCompatTextView>(R.id.memo)
            // A null monthAmount counts as 0.0, which blanks the monthly text. A value of 19.9
            // gives "（折合￥" plus formatDecimal(19.9, 2) plus "/每月）".
            val discount: Double = it.monthAmount ?: 0.0
            helper.setText2(R.id.price, "${it.amount}")
            val memo = it.discountMark
            if (discount > 0.0) {
                val discountText = "（折合￥${NumberFormatUtils.formatDecimal(discount, 2)}/每月）"
                helper.setText2(R.id.discount, discountText)
            } else {
                helper.setText2(R.id.discount, "")
            }
            when {
                !TextUtils.isEmpty(memo) -> {
                    helper.findView<View>(R.id.memo).visibility =
                        View.VISIBLE
                }
                else -> {
                    // INVISIBLE keeps the memo's space, so rows keep the same height whether or
                    // not they have a memo.
                    helper.findView<View>(R.id.memo).visibility =
                        View.INVISIBLE
                }
            }
            // The text is set even when the memo is empty, which clears the memo a recycled row
            // showed before.
            memoView?.text = memo
            if(it.isSelected) {
                helper.findView<View>(R.id.layout).setBackgroundResource(2131165315)
                helper.setImage(R.id.img_selected, 2131558582)
            }else{
                helper.findView<View>(R.id.layout).setBackgroundResource(2131165314)
                helper.setImage(R.id.img_selected, 2131558581)
            }
        }
        // This runs even for a null item, so the row stays clickable.
        helper.setClickListeners(R.id.layout)
    }

    /** Marks [item] (at [position]) as the chosen product and the others as not. */
    fun selectedItem(item: Product, position: Int) {
        // The index and the identity must both match, so a position that doesn't hold item clears
        // every selection.
        data.forEachIndexed { index, product -> product.isSelected = index == position && product === item }
    }
}
