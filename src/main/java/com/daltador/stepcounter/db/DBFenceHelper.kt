/*
 * Stores and looks up geofences in ObjectBox, with every call run on the IO dispatcher. saveFence
 * checks a location against the current user's fences. If one is nearby, its visit count goes up;
 * otherwise a new fence with a 300 m radius is stored. removeFence deletes fences by id or name,
 * and getAllFence lists one user's fences.
 */
package com.daltador.stepcounter.db

import app.storage.StorageRegistry
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.daltador.stepcounter.db.bean.Fence
import com.daltador.stepcounter.db.bean.Fence_
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DBFenceHelper {
    suspend fun removeFence(customId: String, poiName: String) {
        return withContext(Dispatchers.IO) {
            val builder = BoxStoreHolder.boxStore.boxFor(Fence::class.java).query()
            // A fence matching either the custom id or the POI name is removed, whatever user owns
            // it; both comparisons are case sensitive.
            builder.equal(Fence_.customId, customId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .or().equal(Fence_.poiName, poiName, QueryBuilder.StringOrder.CASE_SENSITIVE)
            // remove() deletes every match of the query, so several fences can go at once, and no
            // match deletes nothing.
            builder.build().remove()
        }
    }

    suspend fun getAllFence(userId: Int) = withContext(Dispatchers.IO) {
        val builder = BoxStoreHolder.boxStore.boxFor(Fence::class.java).query()
        builder.equal(Fence_.userId, userId.toLong())
        builder.build().find()
    }

    suspend fun saveFence(location: AMapLocation, customId: String): Fence? {
        return withContext(Dispatchers.IO) {
            // The user id comes from the "driving" storage, with 0 when none has been stored.
            val userId = StorageRegistry.instance.getStorage("driving").getInt("user_id_pro", 0)
            // Last stored fence of this user within 300 m of the location, if any
            val fence = withContext(Dispatchers.IO) {
                var fence: Fence? = null
                val builder = BoxStoreHolder.boxStore.boxFor(Fence::class.java).query()
                builder.equal(Fence_.userId, userId.toLong())
                val fenceList = builder.build().find()
                val currentPos = LatLng(location.latitude, location.longitude)
                for (radiFence in fenceList) {
                    val radiFenceLatlng = LatLng(radiFence.latitude, radiFence.longitude)
                    val distance = AMapUtils.calculateLineDistance(currentPos, radiFenceLatlng)
                    // A fence 250 m away qualifies and one 301 m away does not. Each later match
                    // overwrites fence, so the last qualifying fence in query order wins, not the
                    // nearest.
                    if (distance <= 300) {
                        fence = radiFence
                    }
                }
                fence
            }

            // A non-null result means an existing fence was revisited; the new-fence branch stores
            // a fence but returns null.
            if (fence != null) {
                fence.count += 1
                BoxStoreHolder.boxStore.boxFor(Fence::class.java).put(fence)
                fence
            } else {
                // The user record is fetched, or created if absent, before the fence is built.
                val userDb = withContext(Dispatchers.IO) {
                    DBUserHelper.getDbUser(userId)
                } ?: withContext(Dispatchers.IO) {
                    DBUserHelper.saveUser()
                }
                val fence = Fence().apply {
                    this.latitude = location.latitude
                    this.longitude = location.longitude
                    this.poiName = location.poiName
                    this.radius = 300f
                    this.customId = customId
                    this.userId = userDb?.userId
                    this.date = System.currentTimeMillis()
                }
                BoxStoreHolder.boxStore.boxFor(Fence::class.java).put(fence)
                null
            }
        }
    }
}
