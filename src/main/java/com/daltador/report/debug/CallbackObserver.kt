package com.daltador.report.debug

import androidx.lifecycle.Observer
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.CameraScan

/**
 * Kinds 0 to 5 all call target as a one-argument function; any other kind expects a scan-result
 * callback target and an AnalyzeResult value.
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
                // camera-scan's result observer: its analyse and beep state are private to the
                // library, so target is the scan-result callback the result is handed to.
                val callback = target as CameraScan.OnScanResultCallback<Any?>
                val result = value as AnalyzeResult<Any?>?
                if (result != null) {
                    callback.onScanResultCallback(result)
                } else {
                    // A null result reports failure.
                    callback.onScanResultFailure()
                }
            }
        }
    }
}
