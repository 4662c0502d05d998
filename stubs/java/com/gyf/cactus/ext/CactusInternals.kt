// Stand-in for the Cactus keep-alive library: its internal helpers under their R8 names (b_2: the running configuration; e: the keep-alive notification).
package com.gyf.cactus.ext

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.gyf.cactus.entity.CactusConfig
import com.gyf.cactus.entity.NotificationConfig
import com.gyf.cactus.service.LocalService

object b_2 {
    /** The configuration of the running keep-alive service, or the default one before it starts. */
    @JvmStatic
    fun a(context: Context): CactusConfig = LocalService.runningConfig ?: CactusConfig()
}

object e {
    /** Builds the keep-alive notification for [config]. */
    @JvmStatic
    fun b(context: Context, config: NotificationConfig): Notification {
        config.notification?.let { return it }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = if (config.hideNotification) NotificationManager.IMPORTANCE_MIN else NotificationManager.IMPORTANCE_LOW
            manager.createNotificationChannel(NotificationChannel(config.channelId, config.channelName, importance))
            Notification.Builder(context, config.channelId)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(context)
        }
        return builder.setContentTitle(config.title)
            .setContentText(config.content)
            .setSmallIcon(config.smallIcon)
            .setContentIntent(config.pendingIntent)
            .setOngoing(true)
            .build()
    }

    /** Shows [config] again as the running service's notification (after its content changed). */
    @JvmStatic
    fun c(service: LocalService, config: NotificationConfig, hide: Boolean) {
        config.hideNotification = hide
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(config.serviceId, b(service, config))
    }
}
