/*
 * Runs the sync for one journey type through DBJourneyHelper. It publishes the result on
 * journeyEvent and requestFinished only while the driving storage's user_id_pro still equals that
 * type. The syncing flag is cleared on every exit.
 */
package com.daltador.report.newui.viewmodel

import cn.hutool.core.date.DateTime
import com.gyf.cactus.Cactus
import com.daltador.stepcounter.db.DBJourneyHelper
import com.daltador.stepcounter.db.JourneySyncResult
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import app.storage.StorageRegistry

internal suspend fun AppViewModel.syncJourney(journeyType: Int) {
    try {
        Cactus.h.a().a()
        val result = DBJourneyHelper.syncData(journeyType)
        // Results are only published while the requested journey type is still the active one
        if (StorageRegistry.getStorage("driving").getInt("user_id_pro", 0) == journeyType) {
            // The stored sync time moves forward only when at least one record was uploaded, so a
            // sync that uploads nothing keeps the earlier time.
            if (result.uploadedCount > 0) {
                StorageRegistry.getStorage("driving").putString(
                    "sync_time",
                    DateTime.now().toStringDefaultTimeZone()
                )
            }
            journeyEvent.value = result
            requestFinished.value = Unit
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that it is neither reported nor turned into a failed result.
        throw e
    } catch (e: Exception) {
        CrashReport.postCatchedException(e)
        if (StorageRegistry.getStorage("driving").getInt("user_id_pro", 0) == journeyType) {
            // A failure for a type that is no longer active is still reported but never published.
            journeyEvent.value = JourneySyncResult(failedToStart = true)
        }
    } finally {
        syncing.value = false
    }
}
