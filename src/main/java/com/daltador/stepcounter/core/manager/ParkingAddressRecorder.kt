package com.daltador.stepcounter.core.manager

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.daltador.stepcounter.db.bean.ParkingAddressDb
import com.gyf.cactus.Cactus

/**
 * Records where the car stood still during a hand-started journey (walking steps at low speed).
 */
object ParkingAddressRecorder {
    /**
     * A stop within 100 m of the last recorded one is the same stop and is not recorded again. The
     * point joins the journey's parking list and is stored under the current journey.
     */
    fun recordParkingAddress(location: AMapLocation?) {
        if (location == null || location.errorCode != 0) return
        val here = LatLng(location.latitude, location.longitude)
        val last = MainManager.parkList.lastOrNull()
        val lastLat = last?.latitude?.toDoubleOrNull()
        val lastLng = last?.longitude?.toDoubleOrNull()
        if (lastLat != null && lastLng != null && AMapUtils.calculateLineDistance(LatLng(lastLat, lastLng), here) < 100f) {
            return
        }
        val parking = ParkingAddressDb().apply {
            latitude = location.latitude.toString()
            longitude = location.longitude.toString()
            address = location.poiName
            currentTime = System.currentTimeMillis()
        }
        MainManager.parkList.add(parking)
        Cactus.h.a().a?.updateDangerous(parking)
    }
}
