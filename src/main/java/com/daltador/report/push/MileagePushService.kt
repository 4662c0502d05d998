/*
 * Handles JPush notification callbacks. When a notification arrives, it posts a
 * journey-analysis-finished event through RxNPBusUtils. When the user taps a notification, it
 * opens HomeActivity and forwards the url taken from the notification's JSON extras. The alias and
 * connection callbacks only defer to the parent class.
 */
package com.daltador.report.push

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageService
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.newui.HomeActivity
import com.daltador.stepcounter.utils.GsonUtils

class MileagePushService :JPushMessageService(){

    /**
     * 通知到达时调用，发送行程分析完成事件
     */
    override
    fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)
        // This is posted on every arrival whatever the message holds, even when message is null.
        RxNPBusUtils.post("JOURNEY_ANALYSE_FINISH")

    }
    /**
     * 通知被点击时调用，其中可以获取到整条消息的内容
     */
    override
    fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        // With a null context nothing is started, so the tap is ignored.
        if (context != null) {
            val intent = Intent(context,HomeActivity::class.java)
            // Android requires NEW_TASK when an activity is started from a context that is not an
            // Activity, as a push callback's context may be.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            //notificationExtras 是一个json字符串，取其中的 url 传给首页
            val notificationExtras = message?.notificationExtras
            // A null or empty extras string skips parsing, so HomeActivity opens with no "extras"
            // entry.
            if (!TextUtils.isEmpty(notificationExtras)) {
                val notificationExtraMap =
                    GsonUtils.fromJsonSafe(notificationExtras!!,Map::class.java)
                if (notificationExtraMap != null && !notificationExtraMap.isEmpty()) {
                    // With no "url" key, "extras" is left unset.
                    val url = notificationExtraMap["url"]
                    if (url != null) {
                        // Whatever type the parsed url value has, toString turns it into a string
                        // before it is stored.
                        intent.putExtra("extras", url.toString())
                    }
                }
            }
            // The activity starts whether or not a url was found.
            context.startActivity(intent)
        }
    }

    /**
     * 应用在前台可以接收到SDK得回调，用于得到当前得别名信息，比如
     * 设置别名，
     */
    override
    /**
     * Only forwards to the superclass and adds no alias handling.
     */
    fun onAliasOperatorResult(context: Context?, message: JPushMessage?) {
        super.onAliasOperatorResult(context, message)
    }

    /**
     * 连接状态得变化回调，如果为false 表示断开
     */
    override
    fun onConnected(context: Context?, isConnected: Boolean) {
        super.onConnected(context, isConnected)
    }
}
