package com.daltador.report.nav.ui.detection

import android.content.Context
import app.storage.StorageRegistry
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.pnetwork.rxbean.DetectionBean

/**
 * Turns trip detection on and off: the recording engine starts no trip while detection_status is
 * off, and the drawer shows the new state from the posted DetectionBean.
 */
object TrackingService {
    fun startService(context: Context) = setDetection(true)

    fun stopService(context: Context) = setDetection(false)

    private fun setDetection(on: Boolean) {
        StorageRegistry.getStorage("key_driving").putBoolean("detection_status", on)
        RxNPBusUtils.post(DetectionBean(on))
    }
}
