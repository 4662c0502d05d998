package jsbridge

import android.app.Activity
import android.webkit.JavascriptInterface
import com.daltador.report.common.base.utils.RxNPBusUtils

/**
 * The page's JavaScript interface: its back and share buttons post "js_back" and "js_share" on the
 * bus, which the hosting web screen handles.
 */
class JsBridge(private val activity: Activity) {
    @JavascriptInterface
    fun back() = RxNPBusUtils.post("js_back")

    @JavascriptInterface
    fun share() = RxNPBusUtils.post("js_share")
}
