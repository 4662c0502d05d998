/*
 * Broadcast receiver that sorts the active connection into a NetworkType. When the result differs
 * from the last type this instance saw, it schedules DrivingManager.uploadOfflineTheftLogs on the
 * main thread two seconds later. networkType starts as TYPE_UNKNOWN, which no branch produces, so
 * the first broadcast always counts as a change. If MainManager.drivingManager is null,
 * networkType is still updated but no upload is scheduled.
 */
package com.gyf.cactus.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager

import com.daltador.stepcounter.core.DrivingManager
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.utils.NetWorkUtils
import com.daltador.stepcounter.utils.NetWorkUtils.NetworkType

class NetBroadcastReceiver : BroadcastReceiver() {
    var networkType: NetworkType
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        networkType = NetWorkUtils.NetworkType.TYPE_UNKNOWN
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val newNetworkType: NetworkType
        // A missing ConnectivityManager and a missing active network both give TYPE_NO_CONNECTION.
        if (NetWorkUtils.getConnectivityManager(context) != null) {
            val networkInfo = NetWorkUtils.getConnectivityManager(context)!!.activeNetworkInfo
            if (networkInfo != null) {
                val type = networkInfo.type
                val subType = networkInfo.subtype
                // Connection types 1 and 6 count as Wi-Fi, type 0 is split by subtype, and any
                // other type counts as low-speed cellular.
                newNetworkType = if (type == 1 || type == 6) {
                    NetworkType.TYPE_WIFI
                } else if (type == 0) {
                    // Only the listed subtypes count as high speed; for example, NETWORK_TYPE_EDGE
                    // is not listed, so it maps to TYPE_CELLULAR_LOW_SPEED.
                    when (subType) {
                        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> NetworkType.TYPE_CELLULAR_HIGH_SPEED
                        else -> NetworkType.TYPE_CELLULAR_LOW_SPEED
                    }
                } else {
                    NetworkType.TYPE_CELLULAR_LOW_SPEED
                }
            } else {
                newNetworkType = NetworkType.TYPE_NO_CONNECTION
            }
        } else {
            newNetworkType = NetworkType.TYPE_NO_CONNECTION
        }
        // Repeated broadcasts that give the same type do nothing.
        if (networkType !== newNetworkType) {
            networkType = newNetworkType
            val drivingManager: DrivingManager = MainManager.drivingManager ?: return
            // Each detected change posts its own upload to the main looper 2000 ms later.
            mainHandler.postDelayed(Runnable { drivingManager.uploadOfflineTheftLogs() }, 2000L)

        }
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
