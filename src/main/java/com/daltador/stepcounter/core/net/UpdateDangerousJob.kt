/*
 * Writes the given parking record back through DBParkingListHelper, with no other processing.
 */
package com.daltador.stepcounter.core.net

import com.daltador.stepcounter.db.DBParkingListHelper
import com.daltador.stepcounter.db.bean.ParkingAddressDb

internal suspend fun CactusViewModel.updateDangerousPoint(parkingDb: ParkingAddressDb) {
    DBParkingListHelper.updateParking(parkingDb)
}
