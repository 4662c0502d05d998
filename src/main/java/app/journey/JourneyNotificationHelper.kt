package app.journey

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.daltador.report.notification.JourneyNotificationActionReceiver
import com.daltador.stepcounter.core.manager.MainManager
import com.gyf.cactus.Cactus

/**
 * The ongoing keep-alive notification: app name, the configured content, and one action that
 * starts a recording by hand ("开始记录") or ends the running one ("结束记录").
 */
object JourneyNotificationHelper {
    const val ACTION_START_JOURNEY = "com.daltador.report.action.START_JOURNEY"
    const val ACTION_END_JOURNEY = "com.daltador.report.action.END_JOURNEY"

    /** The content line until the keep-alive configuration has its own (MileageApp builds this notification before setContent). */
    const val DEFAULT_CONTENT = "自动记录您的行程"

    /** The recording state the shown notification was built for. */
    @Volatile
    var lastState = false

    /** True while a journey is being recorded. */
    fun currentState(): Boolean = MainManager.isDriving

    fun buildNotification(context: Context, contentIntent: PendingIntent?, recording: Boolean): Notification {
        val config = Cactus.instance.d.notificationConfig
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(config.channelId, config.channelName, NotificationManager.IMPORTANCE_LOW)
            )
        }
        val action = if (recording) ACTION_END_JOURNEY else ACTION_START_JOURNEY
        val actionIntent = PendingIntent.getBroadcast(
            context,
            if (recording) 2002 else 2001,
            Intent(action).setClass(context, JourneyNotificationActionReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return NotificationCompat.Builder(context, config.channelId)
            .setSmallIcon(config.smallIcon)
            .setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(config.content.ifEmpty { DEFAULT_CONTENT })
            .setContentIntent(contentIntent)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .addAction(0, if (recording) "结束记录" else "开始记录", actionIntent)
            .build()
    }

    /**
     * Rebuilds the notification when the recording state changed since it was last built, or
     * always when force is set, and shows it under the keep-alive service's id.
     */
    fun refresh(context: Context, force: Boolean) {
        val state = currentState()
        if (!force && state == lastState) return
        lastState = state
        val config = Cactus.instance.d.notificationConfig
        val notification = buildNotification(context, config.pendingIntent, state)
        config.notification = notification
        val manager = NotificationManagerCompat.from(context)
        if (manager.areNotificationsEnabled()) {
            try {
                manager.notify(config.serviceId, notification)
            } catch (e: SecurityException) {
                // POST_NOTIFICATIONS was revoked meanwhile; the service keeps the previous one.
            }
        }
    }
}
