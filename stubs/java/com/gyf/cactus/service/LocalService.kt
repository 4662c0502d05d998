// Stand-in for the Cactus keep-alive library: the foreground service; shows the keep-alive notification and calls the registered callbacks' doWork every repeat interval, onStop when it ends.
package com.gyf.cactus.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import com.gyf.cactus.entity.CactusConfig
import com.gyf.cactus.entity.Constant
import com.gyf.cactus.entity.NotificationConfig
import com.gyf.cactus.ext.e

class LocalService : Service() {
    companion object {
        /** The configuration the running service was started with. */
        @JvmStatic
        var runningConfig: CactusConfig? = null
    }

    private var config = CactusConfig()
    private var handler: Handler? = null
    private var workThread: HandlerThread? = null
    private var times = 0

    private val work = object : Runnable {
        override fun run() {
            times++
            for (callback in Constant.CALLBACKS) callback.doWork(times)
            val interval = config.defaultConfig.repeatInterval
            if (interval > 0) handler?.postDelayed(this, interval)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        @Suppress("DEPRECATION")
        intent?.getParcelableExtra<CactusConfig>(Constant.CACTUS_CONFIG)?.let { config = it }
        runningConfig = config
        showNotification(config.notificationConfig)
        if (handler == null) {
            handler = if (config.defaultConfig.workOnMainThread) {
                Handler(mainLooper)
            } else {
                val thread = HandlerThread("CactusWork").also { it.start() }
                workThread = thread
                Handler(thread.looper)
            }
            handler?.post(work)
        }
        return START_STICKY
    }

    private fun showNotification(notificationConfig: NotificationConfig) {
        startForeground(notificationConfig.serviceId, e.b(this, notificationConfig))
    }

    override fun onDestroy() {
        handler?.removeCallbacks(work)
        workThread?.quitSafely()
        handler = null
        for (callback in Constant.CALLBACKS) callback.onStop()
        super.onDestroy()
    }
}
