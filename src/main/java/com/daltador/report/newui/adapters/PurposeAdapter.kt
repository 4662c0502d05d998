/*
 * Lists trip purposes from JourneyDetailPurposeBean beans, loading each icon with Glide and
 * forwarding taps to onPurposeClick.
 */
package com.daltador.report.newui.adapters

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.R
import com.daltador.report.pnetwork.bean.JourneyDetailPurposeBean
import app.adapter.click.ItemViewHelper
import visibility.ViewVisibility

/**
 * desc   : 用途列表adp
 */
class PurposeAdapter : BaseQuickAdapter<Any?, ItemViewHelper>(R.layout.item_journey_detail_purpose_layout) {
    /**
     * The host sets this; while it is null, taps are ignored.
     */
    var onPurposeClick: ((JourneyDetailPurposeBean) -> Unit)? = null

    init {
        // A tap on a row or its edit icon hands the row's purpose to onPurposeClick.
        setOnItemChildClickListener { _, _, position ->
            (data[position] as JourneyDetailPurposeBean?)?.let { onPurposeClick?.invoke(it) }
        }
    }

    override fun convert(helper: ItemViewHelper, item: Any?) {
        val tripInfoBean = item as JourneyDetailPurposeBean?
        if (tripInfoBean != null) {
            // Glide is bound to the adapter's context, so each load follows that context's
            // lifecycle.
            Glide.with(context).load(tripInfoBean.imgUrl).into(helper.findView<ImageView>(R.id.iv_img))
            helper.setText(R.id.tv_purpose, tripInfoBean.context)
            val draggerView = helper.findView<View>(R.id.iv_drag)
            // The drag handle appears only for custom purposes (isCustom == 1) while isEdit is on.
            // Both branches run, so recycled rows are reset.
            if (tripInfoBean.isCustom==1&&tripInfoBean.isEdit) {//可编辑
                ViewVisibility.show(draggerView)
            } else {
                ViewVisibility.hide(draggerView)
            }
            helper.setClickListeners(R.id.iv_edit,R.id.cl_wrap_purpose)//点击编辑按钮或某项
        }
    }
}
