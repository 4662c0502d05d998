/*
 * Handles the working-hours response. On success it caches the list as JSON under WORK_HOUR and
 * publishes it to workHours. On failure it publishes null and leaves the cache alone.
 */
package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.bean.WorkHour
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.stepcounter.core.manager.MainManager
import app.storage.StorageRegistry

 class WorkingHoursSuccessHandler(val model: AppViewModel) : Function1<ZMResponse<List<WorkHour>>, Unit> {
     override operator fun invoke(response: ZMResponse<List<WorkHour>>) {
        if (response.success) {
            val data = response.data
            // A null list still serializes through Gson, to the text null, and overwrites the
            // cached value.
            val json: String =
                MainManager.gson.toJson(data)
            val sharedPreferences =
                StorageRegistry.getStorage("driving")
            sharedPreferences.putString("WORK_HOUR", json)
            model.workHours.setValue(data)
        } else {
            model.workHours.setValue(null)
        }
    }
}
