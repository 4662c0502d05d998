package androidx.camera.core.impl

import com.daltador.report.pay.PaymentActivity

import io.reactivex.rxjava3.functions.Consumer as ResultConsumer

/**
 * The pay button of PaymentActivity (kind 5): orders the selected product with the chosen pay
 * method; payData then starts Alipay or WeChat Pay.
 */
class j(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ResultConsumer<Any> {
    override fun accept(value: Any) {
        val activity = target as PaymentActivity
        val product = activity.payAdapter?.data?.firstOrNull { it.isSelected }
        activity.payViewModel.requestPay(activity.payMethod, product?.id)
    }
}
