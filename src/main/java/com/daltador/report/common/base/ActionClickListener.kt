/*
 * Routes clicks from several screens through one listener: the integer given at construction picks
 * a branch, which casts the stored target to that screen's type and then closes it, validates and
 * submits a classified location, toggles edit mode on two purpose lists, or picks a payment
 * method. Each branch casts without checking, so a mismatched target and action pair throws
 * ClassCastException at click time.
 */
package com.daltador.report.common.base

import android.text.TextUtils
import android.view.View
import com.daltador.report.R
import com.daltador.report.dialogs.DrivesAllTimeDialog
import com.daltador.report.dialogs.ReportTimeDialog
import com.daltador.report.newui.activities.AddClassifiedLocationActivity
import com.daltador.report.newui.activities.DrivesCustomTypeActivity
import com.daltador.report.pay.PaymentActivity
import com.daltador.report.pnetwork.bean.AddressClassifiedBody
import com.daltador.report.utils.ToastUtils

// Shared click handler; [action] selects which screen's action runs on [target].
class ActionClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> (target as BaseActivity<*>).finish()
            // Actions 1 and 2 use the state-loss variant, so the dialog can still be dismissed
            // after its host has saved state.
            1 -> (target as DrivesAllTimeDialog).dismissAllowingStateLoss()
            2 -> (target as ReportTimeDialog).dismissAllowingStateLoss()
            3 -> {
                val clazz = target as AddClassifiedLocationActivity
                val name = clazz.viewBinding?.nameInput?.text.toString()
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToastText(clazz, "请输入地点名称")
                    return
                }
                // A newly picked selectedAddress takes precedence over the existing addressBean.
                // With neither, addressName is null, and the isEmpty check below stops the save.
                val addressName = clazz.selectedAddress.let { if (it == null) clazz.addressBean?.address else it.address }
                val latitude = clazz.selectedAddress.let { if (it == null) clazz.addressBean?.latitude else it.latitude }
                val longitude = clazz.selectedAddress.let { if (it == null) clazz.addressBean?.longitude else it.longitude }
                if (TextUtils.isEmpty(addressName)) {
                    ToastUtils.showToastText(clazz, "请选择地点位置")
                    return
                }
                val body = AddressClassifiedBody()
                if (clazz.addressBean != null) {
                    body.id = clazz.addressBean?.run {
                        id
                    }
                }
                body.name = name
                body.address = addressName
                body.latitude = latitude
                body.longitude = longitude
                // The type is always 2, and mapType is 1 when addressSelected is true and 0
                // otherwise.
                body.type = 2
                body.mapType = if (clazz.addressSelected) 1 else 0
                clazz.showPD()
                // A null addressBean means a new entry, so add is called. Otherwise the body
                // carries the existing id and update is called.
                if (clazz.addressBean == null) {
                    clazz.viewModel.addAddress(body)
                } else {
                    body.id = clazz.addressBean?.run {
                        id
                    }
                    clazz.viewModel.updateAddress(body)
                }
            }
            4 -> {
                val clazz = target as DrivesCustomTypeActivity
                // Each click flips isBusy. The title texts are enabled only while isBusy is false,
                // and the right icon shows the edit drawable while busy and the done drawable
                // otherwise.
                clazz.isBusy = !clazz.isBusy
                clazz.viewBinding?.let {
                    it.titleText.isEnabled = !clazz.isBusy
                    it.subtitleText.isEnabled = !clazz.isBusy
                }
                if (clazz.isBusy) {
                    clazz.rightImageView()?.let {
                        it.setImageResource(R.drawable.ic_title_edit)
                    }
                } else {
                    clazz.rightImageView()?.let {
                        it.setImageResource(R.drawable.ic_title_edit_done)
                    }
                }
                val reimList = clazz.selectedPurpose?.reimList
                // On every click, every item in both lists takes its edit flag from isBusy.
                reimList?.map { item ->
                    item.isEdit = clazz.isBusy
                }
                val nonReimList = clazz.selectedPurpose?.nonReimList
                nonReimList?.map { item ->
                    item.isEdit = clazz.isBusy
                }
                // The adapters receive the same list objects whose flags were just set.
                // notifyDataSetChanged then redraws every row so each one shows the new flag.
                clazz.businessAdapter.setList(reimList)
                clazz.personalAdapter.setList(nonReimList)
                clazz.personalAdapter.notifyDataSetChanged()
                clazz.businessAdapter.notifyDataSetChanged()
            }
            else -> {
                // Any action other than 0 to 4 lands here. It stores the payment method string and
                // swaps the icon and arrow images.
                val clazz = target as PaymentActivity
                clazz.payMethod = "weipay"
                clazz.viewBinding?.iconImage?.setImageResource(R.drawable.ic_pay_weichat)
                clazz.viewBinding?.arrowImage?.setImageResource(R.drawable.ic_selector_collect)
            }

        }
    }
}
