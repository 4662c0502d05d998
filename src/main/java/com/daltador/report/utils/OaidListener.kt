/*
 * Receives the OAID once it is fetched, caches it in DeviceIdHelper when usable, then passes fresh
 * DeviceIdentifiers to the optional callback.
 */
package com.daltador.report.utils

import android.content.Context
import com.umeng.commonsdk.listener.OnGetOaidListener

class OaidListener(private val callback: ((DeviceIdentifiers) -> Unit)?, private val context: Context) : OnGetOaidListener {

    override fun onGetOaid(oaid: String?) {
        val clean = DeviceIdHelper.normalizeId(oaid)
        if (!clean.isNullOrEmpty()) {
            DeviceIdHelper.cachedOaid = clean
        }
        callback?.invoke(DeviceIdHelper.getDeviceInfo(context))
    }
}
