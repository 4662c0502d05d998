/*
 * Process-wide mutable slots for two wake locks and a thread factory; WakeLockTask fills wakeLock,
 * and PlainThreadFactory makes bare threads.
 */
package com.daltador.stepcounter.core.manager

import android.os.PowerManager
import java.util.concurrent.ThreadFactory

object WakeLockHolder{
    var wakeLock: PowerManager.WakeLock? = null
    var secondaryWakeLock: PowerManager.WakeLock? = null
    var workerThreadFactory: PlainThreadFactory? = null
    class PlainThreadFactory : ThreadFactory {
        override fun newThread(runnable: Runnable): Thread {
            return Thread(runnable)
        }
    }
}
