// Stand-in for the Cactus keep-alive library: the whole keep-alive configuration handed to the service.
package com.gyf.cactus.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CactusConfig(
    val notificationConfig: NotificationConfig = NotificationConfig(),
    val defaultConfig: DefaultConfig = DefaultConfig(),
) : Parcelable
