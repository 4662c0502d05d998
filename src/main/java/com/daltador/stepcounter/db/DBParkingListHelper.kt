/*
 * Saves and lists parking addresses in ObjectBox on the IO dispatcher. updateParking stamps each
 * record with the journey id held in the "driving" storage, and getParkingList returns the records
 * of one journey.
 */
package com.daltador.stepcounter.db

import app.storage.StorageRegistry
import com.daltador.stepcounter.db.bean.ParkingAddressDb
import com.daltador.stepcounter.db.bean.ParkingAddressDb_
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DBParkingListHelper {
    suspend fun updateParking(parkingAddress: ParkingAddressDb) {
        withContext(Dispatchers.IO) {
            // Any journeyId already on the record is replaced, so a record always joins the
            // journey current at save time.
            parkingAddress.journeyId =
                StorageRegistry.instance.getStorage("driving").getLong("journey_id")
            BoxStoreHolder.boxStore.boxFor(ParkingAddressDb::class.java).put(parkingAddress)
        }
    }

    suspend fun getParkingList(journeyId: Long) = withContext(Dispatchers.IO) {
        val builder = BoxStoreHolder.boxStore.boxFor(ParkingAddressDb::class.java).query()
        // An unknown journey id yields an empty list.
        builder.equal(ParkingAddressDb_.journeyId, journeyId)
        builder.build().find()
    }
}
