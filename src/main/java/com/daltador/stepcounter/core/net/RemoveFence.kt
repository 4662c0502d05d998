/*
 * Unregisters each given geofence from the client, if one is supplied, and deletes every stored
 * fence of the current user whose customId matches.
 */
package com.daltador.stepcounter.core.net

import app.storage.StorageRegistry
import com.amap.api.fence.GeoFence
import com.amap.api.fence.GeoFenceClient
import com.daltador.stepcounter.db.DBFenceHelper

internal suspend fun removeFence(fences: List<GeoFence>, client: GeoFenceClient?) {
    val userId = StorageRegistry.getStorage("driving").getInt("user_id_pro", 0)
    // The user's fences are read once before the loop, so a database row is matched against all
    // the given fences.
    val allFence = DBFenceHelper.getAllFence(userId).toList()
    for (fence in fences) {
        client?.removeGeoFence(fence)
        for (geoFence in allFence) {
            if (geoFence.customId == fence.customId) {
                DBFenceHelper.removeFence(geoFence.customId, geoFence.poiName)
            }
        }
    }
}
