// Stand-in for the Cactus keep-alive library: what the keep-alive notification shows (channel, texts, icon, tap action, or a ready-made notification).
package com.gyf.cactus.entity

import android.app.Notification
import android.app.PendingIntent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationConfig(
    var channelId: String = "Cactus",
    var channelName: String = "Cactus",
    var serviceId: Int = 1001,
    var title: String = "",
    var content: String = "",
    var smallIcon: Int = android.R.drawable.ic_dialog_info,
    var pendingIntent: PendingIntent? = null,
    /** Shown as it is instead of one built from the fields above. */
    var notification: Notification? = null,
    var hideNotification: Boolean = false,
) : Parcelable
