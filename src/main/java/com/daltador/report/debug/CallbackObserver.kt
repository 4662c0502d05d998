package com.daltador.report.debug

import analyze.ScanResult
import androidx.lifecycle.Observer
import com.king.camera.scan.a_2

/**
 * Kinds 0 to 5 all call target as a one-argument function; any other kind expects an a_2 target
 * and a ScanResult value.
 */
class CallbackObserver(val target: Any, val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (target as Function1<Any?, Unit>)(value)
            1 -> (target as Function1<Any?, Unit>)(value)
            2 -> (target as Function1<Any?, Unit>)(value)
            3 -> (target as Function1<Any?, Unit>)(value)
            4 -> (target as Function1<Any?, Unit>)(value)
            5 -> (target as Function1<Any?, Unit>)(value)
            else -> {
                val ob = target as a_2
                val result = value as ScanResult?
                if (result != null) {
                    synchronized(ob) {
                        // i is checked and set under the lock on ob, so a result that arrives
                        // while i is set is dropped, not queued.
                        if (!ob.i && ob.h) {
                            ob.i = true
                            ob.n?.apply {
                                synchronized(this) {
                                    // only waits until no other thread holds this lock
                                }
                            }
                            ob.l?.onScanResultCallback(result)
                            ob.i = false
                        }
                    }
                } else {
                    // A null result reports failure without taking the lock or checking h or i.
                    ob.l?.onScanResultFailure()
                }
            }
        }
    }
}
