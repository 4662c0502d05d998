package com.daltador.stepcounter.core.manager

import com.amap.api.location.AMapLocation
import com.daltador.stepcounter.db.DBJourneyHelper

// Stores the buffered locations together with the latest fix, then empties the buffer.
suspend fun uploadIo(location: AMapLocation) {
    DBJourneyHelper.updateTrip(GnsRecordBuffer.pendingBeans, location, false, DBJourneyHelper.buildWriteTarget(false))
    // If the save throws, this line is never reached and the locations stay buffered.
    GnsRecordBuffer.pendingBeans.clear()
}
