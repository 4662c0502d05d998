/*
 * Runs an Alipay payment in a short-lived activity. It reads the order info, trade id and extra
 * from the intent, then starts a background thread with a runnable built from itself. A
 * main-looper handler acts on message 10000 carrying an AliPayResult: status 9000 maps to success,
 * 6001 to cancel, and anything else to failed. The activity then finishes. Callers set the static
 * payCallback before launching.
 */
package com.daltador.report.pay.alipay

import alipay.AliPayResult
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.a_2
import callbacks.OperationCallback

class AliPayEntryActivity : AppCompatActivity() {

    val TAG = AliPayEntryActivity::class.java.simpleName
    var orderInfo = ""
    var tradeId = ""
    var extra = ""
    companion object{
        var payCallback : OperationCallback? = null
    }

    fun readIntent(intent: Intent?){
        // Missing extras become empty strings, so the callbacks never get a null tradeId or extra.
        orderInfo = intent?.getStringExtra("key_order_info")?:""
        tradeId = intent?.getStringExtra("key_trade_id")?:""
        extra = intent?.getStringExtra("key_extra")?:""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntent(intent)

        val payRunnable = a_2(this, 1)

        val payThread = Thread(payRunnable)
        payThread.start()
    }

    override fun onDestroy() {
        // The static callback is cleared so it doesn't outlive this activity. Each later payment
        // must set it again.
        payCallback = null
        super.onDestroy()
    }

    @SuppressLint("HandlerLeak")
    var handler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // 处理支付结果消息
            if (msg.what == 10000) {
                try {
                    val obj = msg.obj
                    val payResult = obj as AliPayResult
                    val status = payResult.resultStatus
                    // A null or non-numeric status throws here, as does a wrong obj type. Both go
                    // to the catch and are reported as failed with code 1.
                    val statusCode = Integer.parseInt(status)
                    val resultInfo = payResult.toString()

                    when (statusCode) {
                        9000 -> payCallback?.success(tradeId, extra)
                        6001 -> payCallback?.cancel(tradeId, extra)
                        else -> {
                            payCallback?.failed(statusCode, tradeId, extra)
                        }
                    }
                } catch (e : Exception){
                    payCallback?.failed(1, tradeId, extra)
                } finally {
                    // The finally block closes the activity after every message 10000, whatever
                    // the outcome. Other message codes leave it open.
                    this@AliPayEntryActivity.finish()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        readIntent(intent)
        // A new intent overwrites the stored order fields and starts another payment thread on the
        // same activity.
        val payRunnable = a_2(this, 1)
        val payThread = Thread(payRunnable)
        payThread.start()
    }
}
