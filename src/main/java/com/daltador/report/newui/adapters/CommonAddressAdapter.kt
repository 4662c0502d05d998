/*
 * Binds each saved-address row from a CommonAddressBean, showing its name and full address and
 * registering the row wrapper for clicks.
 */
package com.daltador.report.newui.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.R
import com.daltador.report.pnetwork.bean.CommonAddressBean
import app.adapter.click.ItemViewHelper

/**
 * 常用地址列表适配器
 */
class CommonAddressAdapter : BaseQuickAdapter<Any?, ItemViewHelper>(R.layout.item_common_address) {

    override fun convert(helper: ItemViewHelper, item: Any?) {
        // Items must be CommonAddressBean or null; a null item leaves the recycled row as it was.
        val commonAddress = item as CommonAddressBean?
        if (commonAddress != null) {
            helper.setText(R.id.tv_address_name,commonAddress.name)
            helper.setText(R.id.tv_address_detail,commonAddress.address)
            helper.setClickListeners(R.id.cl_address_wrap)//点击某项
        }
    }
}
