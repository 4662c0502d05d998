/*
 * Ensures the geofence client holds a 300 m fence centred on the given point and tagged "lat_lng",
 * after passing that point to DBFenceHelper.saveFence, then asks CactusViewModel to prune surplus
 * fences.
 */
package com.daltador.stepcounter.core.net

import com.amap.api.fence.GeoFence
import com.amap.api.fence.GeoFenceClient
import com.amap.api.location.AMapLocation
import com.daltador.stepcounter.db.DBFenceHelper

// Adds the geofence when no stored fence exists or the client no longer tracks it with a current location.
internal class AddFenceJob(
    private val location: AMapLocation,
    private val lat: Double,
    private val lng: Double,
    private val model: CactusViewModel,
    private val client: GeoFenceClient?
) {
    suspend fun run() {
        val fence = DBFenceHelper.saveFence(location, "${lat}_${lng}")
        if (fence == null) {
            model.addGeoFence(client, lat, lng, "${lat}_${lng}", 300f)
        } else {
            val targetFence: GeoFence? =
                client?.allGeoFence?.firstOrNull { it.customId == fence.customId }
            // A fence the client still lists but without a current location is added again under
            // the same tag.
            if (targetFence == null || targetFence.currentLocation == null) {
                model.addGeoFence(client, lat, lng, "${lat}_${lng}", 300f)
            }
        }
        model.removeFence(client)
    }
}
