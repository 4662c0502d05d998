// Stand-in for the Cactus keep-alive library: the service's behaviour switches and its work interval.
package com.gyf.cactus.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DefaultConfig(
    var debug: Boolean = false,
    var version: Int = 0,
    /** Milliseconds between two doWork calls of the service; 0 calls it once. */
    var repeatInterval: Long = 0L,
    var workOnMainThread: Boolean = true,
    var onePixEnabled: Boolean = false,
    var workerEnabled: Boolean = false,
    var audioEnabled: Boolean = false,
    var musicEnabled: Boolean = false,
    var crashRestartEnabled: Boolean = false,
) : Parcelable
