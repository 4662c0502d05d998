package wechat

import android.content.Context
import callbacks.OperationCallback
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * One WeChat API handle for the app: pay requests go out through [api], and the pay callback
 * activity hands the result back through [onPayResult] to the waiting [callback].
 */
class WxApiHelper private constructor(context: Context, appId: String) {
    @JvmField
    val api: IWXAPI = WXAPIFactory.createWXAPI(context.applicationContext, appId, true).apply { registerApp(appId) }
    var params: WxPayParams? = null
    var orderNo: String? = null

    /** WeChat's errCode: 0 paid, -2 cancelled by the user, anything else failed. */
    fun onPayResult(extData: String?, errCode: Int) {
        val cb = callback ?: return
        when (errCode) {
            0 -> cb.success(orderNo, extData)
            -2 -> cb.cancel(orderNo, extData)
            else -> cb.failed(errCode, orderNo, extData)
        }
    }

    companion object {
        var callback: OperationCallback? = null
        private var instance: WxApiHelper? = null

        @JvmStatic
        fun getInstance(context: Context, appId: String): WxApiHelper =
            instance ?: WxApiHelper(context, appId).also { instance = it }

        fun create(context: Context, appId: String) = getInstance(context, appId)
    }
}
