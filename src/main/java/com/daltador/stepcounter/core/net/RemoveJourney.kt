/*
 * Deletes the journey record with the stored id, then resets the journey id, way name and driving
 * flag so that no journey stays active.
 */
package com.daltador.stepcounter.core.net

import app.storage.StorageRegistry
import com.daltador.stepcounter.db.DBJourneyHelper

internal suspend fun removeJourney() {
    DBJourneyHelper.remove(StorageRegistry.getStorage("driving").getLong("journey_id"))
    StorageRegistry.getStorage("driving").putLong("journey_id", 0L)
    StorageRegistry.getStorage("driving").putString("journey_way_name", "")
    StorageRegistry.getStorage("driving").putBoolean("is_driving", false)
}
