// Stand-in for the Cactus keep-alive library: the shared callback lists and the config extra's key.
package com.gyf.cactus.entity

import com.gyf.cactus.callback.CactusCallback
import java.util.concurrent.CopyOnWriteArrayList

object Constant {
    const val CACTUS_CONFIG = "cactusConfig"

    /** Told about the service's work ticks, timer ticks and stop. */
    @JvmField
    val CALLBACKS = CopyOnWriteArrayList<CactusCallback>()

    /** Told about each event posted to the keep-alive host. */
    @JvmField
    val EVENT_CALLBACKS = CopyOnWriteArrayList<(String) -> Unit>()
}
