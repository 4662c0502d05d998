/*
 * Shows purchasable products with their equity entries, then pays for an order through Alipay or
 * WeChat Pay. initData asks PayViewModel for products, and the productData observer fills the two
 * adapters. A payData result is routed by payMethod either to AliPayEntryActivity or to a WeChat
 * PayReq sent through WxApiHelper. Both routes report back through the OperationCallback methods;
 * success saves the order number and method in the "driving" storage, then asks AppViewModel for
 * the order status. When non-null user info arrives, the screen shows a toast and closes two
 * seconds later.
 */
package com.daltador.report.pay

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.viewModels
import androidx.camera.core.impl.j
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.hutool.core.lang.o
import com.daltador.report.MileageApp
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityPaymentBinding
import com.daltador.report.newui.fragments.SwitchObserver
import com.daltador.report.pay.alipay.AliPayEntryActivity
import com.daltador.report.utils.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import handlers.AppHandlers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import callbacks.OperationCallback
import app.storage.StorageRegistry
import viewclicks.ViewClicks
import visibility.ViewVisibility
import wechat.WxApiHelper
import wechat.WxPayParams
import java.util.Locale

/**
 * Implements OperationCallback so that both payment routes can hand their outcome back to this
 * activity.
 */
class PaymentActivity :
    BaseActivity<ActivityPaymentBinding>(ActivityPaymentBinding::inflate),
    OperationCallback {

    /**
     * Built in initView; if it is still null when payData arrives, the WeChat branch does nothing
     * at all.
     */
    private var payHelper: WxApiHelper? = null
    var payAdapter: com.daltador.report.pay.adapter.PayAdapter? = null
    private var equityAdapter: com.daltador.report.pay.adapter.PayEquityAdapter? = null
    var paying = false

    val payViewModel: com.daltador.report.pay.viewmodel.PayViewModel by viewModels()
    val appViewModel: com.daltador.report.newui.viewmodel.AppViewModel by viewModels()

    /**
     * "alipay" selects the Alipay activity and any other value selects WeChat. In success, only
     * "weipay" maps to status type 2.
     */
    var payMethod: String = "alipay"
    var orderNo: String = ""

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    override fun initTitle(): String {
        return ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        ViewVisibility.show(tvTitle)
        tvTitle.setText("")
        // Restores the method and order number that success() saved under the same keys, so a
        // reopened screen keeps them.
        payMethod = StorageRegistry.instance.getStorage("driving")
            .getString("pay_method", "alipay") ?: "alipay"
        orderNo = StorageRegistry.instance.getStorage("driving")
            .getString("order_no", "") ?: ""
        payHelper = WxApiHelper.create(this, "")
        payAdapter = com.daltador.report.pay.adapter.PayAdapter()
        // The adapters must exist before initListeners runs; otherwise the null-safe calls there
        // skip registering the item click listener.
        viewBinding?.message?.layoutManager = LinearLayoutManager(this@PaymentActivity)
        viewBinding?.message?.adapter = payAdapter
        payAdapter?.notifyDataSetChanged()
        equityAdapter = com.daltador.report.pay.adapter.PayEquityAdapter()
        viewBinding?.contentPanel?.adapter = equityAdapter
        viewBinding?.contentPanel?.layoutManager = LinearLayoutManager(this@PaymentActivity)
        equityAdapter?.notifyDataSetChanged()
    }

    @SuppressLint("CheckResult")
    override fun initListeners() {
        layoutEnd.setOnClickListener(com.daltador.report.dialogs.ActionsClickListener(this, 3))
        // getOrNull ignores positions outside the current list instead of throwing.
        payAdapter?.setOnItemClickListener { adapter, view, pos ->
            payAdapter?.data?.getOrNull(pos)?.apply {
                payAdapter?.selectedItem(this, pos)
                payAdapter?.notifyDataSetChanged()
            }
        }
        val payRes = payViewModel.payData
        payRes.observe(this, com.daltador.report.newui.activities.ParkingPaymentSwitchObserver({ ret ->
            ret?.let {
                if (payMethod == "alipay") {
                    // This activity is published through a static field before the entry activity
                    // starts, because an Intent cannot carry the callback object.
                    AliPayEntryActivity.payCallback = this@PaymentActivity
                    val intent = Intent(this@PaymentActivity, AliPayEntryActivity::class.java)
                    intent.putExtra("key_order_info", it.requestData ?: "")
                    intent.putExtra("key_trade_id", it.orderNo ?: "")
                    intent.putExtra("key_extra", "")
                    startActivity(intent)
                } else {
                    // requestData must hold a JSON object. JSONObject throws JSONException
                    // otherwise, and this observer does not catch it.
                    val payParams = WxPayParams(JSONObject(it.requestData ?: ""))
                    val helper = payHelper
                    if (helper != null) {
                        val orderNo = it.orderNo ?: ""
                        val callback: OperationCallback = this@PaymentActivity
                        // The params, the static callback and the order number are set before the
                        // checks below, so the failure path reports the same order number.
                        helper.params = payParams
                        WxApiHelper.callback = callback
                        helper.orderNo = orderNo
                        // WeChat must be installed and support the payment API level
                        if (!(helper.api.isWXAppInstalled && helper.api.wxAppSupportAPI >= 570425345)) {
                            Toast.makeText(MileageApp.getInstance(), "", Toast.LENGTH_SHORT).show()
                            // The callback is this activity, so failed() also shows its own toast
                            // after this one.
                            callback.failed(0, orderNo, "")
                        } else {
                            val params = helper.params
                            // All seven fields must be non-empty. If any is missing, no request is
                            // sent and the flow ends in failed(0, orderNo, "").
                            if (params != null && !TextUtils.isEmpty(params.appId)
                                && !TextUtils.isEmpty(params.partnerId)
                                && !TextUtils.isEmpty(params.prepayId)
                                && !TextUtils.isEmpty(params.packageValue)
                                && !TextUtils.isEmpty(params.nonceStr)
                                && !TextUtils.isEmpty(params.timeStamp)
                                && !TextUtils.isEmpty(params.sign)
                            ) {
                                val req = PayReq()
                                req.appId = params.appId
                                req.partnerId = params.partnerId
                                req.prepayId = params.prepayId
                                req.packageValue = params.packageValue
                                req.nonceStr = params.nonceStr
                                req.timeStamp = params.timeStamp
                                // The signature is lowercased with the default locale before
                                // sending, and a null sign stays null.
                                req.sign = params.sign?.lowercase(Locale.getDefault())
                                if (!TextUtils.isEmpty("")) {
                                    req.extData = ""
                                }
                                helper.api.sendReq(req)
                            } else {
                                Toast.makeText(MileageApp.getInstance(), "", Toast.LENGTH_SHORT).show()
                                callback.failed(0, orderNo, "")
                            }
                        }
                    }
                }
            }
        }, 1))
        val products = payViewModel.productData
        products.observe(this, com.daltador.report.newui.activities.PersonalPaymentSwitchObserver({ ret ->
            if (ret != null) {
                val products = ret.records
                // Marks only the entry at DEFAULT_INDEX as selected. For three records the flags
                // become true, false, false.
                var index = 0
                products?.forEach {
                    it.isSelected = index == DEFAULT_INDEX
                    index++
                }
                // A null list is replaced with an empty one, so the adapters are cleared rather
                // than left with stale data.
                payAdapter?.setList(ret.records ?: ArrayList())
                equityAdapter?.setList(ret.memberRoleDictList ?: ArrayList())
            } else {
                ToastUtils.showToastText(this, "")
            }
        }, 2))
        val emailEvent = appViewModel.emailEvent
        emailEvent.observe(this, com.daltador.report.newui.activities.MultiSourceSwitchObserver({
            // Only a true event triggers a refresh; false is ignored.
            if (it) {
                appViewModel.fetchUserInfo()
            }
        }, 4))
        val observe = appViewModel.userInfo
        observe.observe(this, SwitchObserver({ u ->
            u ?: return@SwitchObserver
            // The bus event "7" is posted only when the stored member level is exactly 1, and the
            // default is 0.
            if (StorageRegistry.instance.getStorage("driving")
                    .getInt("USER_MEMBER_LEVE", 0) == 1
            ) {
                RxNPBusUtils.post("7")
            }
            ToastUtils.showToastText(this@PaymentActivity, "")
            // lifecycleScope cancels this coroutine if the activity is destroyed first, so
            // finish() never runs on a dead screen.
            lifecycleScope.launch {
                delay(2000)
                finish()
            }
        }, 2))
        viewBinding?.middleLayout?.setOnClickListener(
            com.daltador.report.dialogs.DialogNavigationClickListener(
                this@PaymentActivity,
                5
            )
        )
        viewBinding?.bottomLayout?.setOnClickListener(
            com.daltador.report.common.base.ActionClickListener(
                this@PaymentActivity,
                5
            )
        )
        viewBinding?.topLayout?.setOnClickListener(
            com.daltador.report.dialogs.SwitchClickListener(
                this@PaymentActivity,
                2
            )
        )
        viewBinding?.boldText?.let {
            ViewClicks.clicks(it).throttled().subscribe(
                j(this@PaymentActivity, 5)
            )
        }
        viewBinding?.titleText?.let {
            ViewClicks.clicks(it).throttled().subscribe(
                o(this@PaymentActivity, 3)
            )
        }
    }

    /**
     * Clears the static WeChat callback so that it no longer references this activity after
     * destruction.
     */
    override fun onDestroy() {
        WxApiHelper.callback = null
        super.onDestroy()
    }

    /**
     * A null orderNo is stored as an empty string, but it is passed to queryOrderStatus as null.
     */
    override fun success(orderNo: String?, priceId: String?) {
        val id = orderNo ?: ""
        StorageRegistry.instance.getStorage("driving")
            .putString("order_no", id)
        StorageRegistry.instance.getStorage("driving")
            .putString("pay_method", payMethod)
        // For example, payMethod "weipay" queries with 2, while "alipay" or any other value
        // queries with 1.
        appViewModel.queryOrderStatus(orderNo, if (payMethod == "weipay") 2 else 1)
    }

    override fun cancel(orderNo: String?, priceId: String?) {
        ToastUtils.showToastText(this, "")
    }

    override fun failed(errorCode: Int, orderNo: String?, priceId: String?) {
        ToastUtils.showToastText(this, "")
    }

    /**
     * Returns the shared AppHandlers handler rather than one owned by this activity.
     */
    override fun getHandler(): Handler {
        return AppHandlers.handler
    }

    override fun initData() {
        // Products load here, and the productData observer registered in initListeners fills both
        // lists.
        payViewModel.loadProducts()
    }

    /**
     * Ignores both arguments and only detaches the static WeChat callback.
     */
    fun waitConfirm(requestData: String?, orderNo: String?) {
        WxApiHelper.callback = null
    }
}
