package androidx.appcompat.app

import android.os.Message
import alipay.AliPayResult
import com.alipay.sdk.app.PayTask
import com.daltador.report.pay.alipay.AliPayEntryActivity

/**
 * The Alipay payment thread of AliPayEntryActivity (kind 1): pays the order and hands the result
 * to the activity's handler as message 10000.
 */
class a_2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val activity = target as AliPayEntryActivity
        val result = PayTask(activity).payV2(activity.orderInfo, true)
        val msg = Message()
        msg.what = 10000
        msg.obj = AliPayResult(result)
        activity.handler?.sendMessage(msg)
    }
}
