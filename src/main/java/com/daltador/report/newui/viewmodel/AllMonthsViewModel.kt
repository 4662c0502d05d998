/*
 * Fetches the drive totals for a date range and posts them through allMonthDrives. Observers get
 * the data on success and null on a failed response or an error, so null means no totals.
 */
package com.daltador.report.newui.viewmodel

import app.storage.StorageRegistry
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.AllMonthDrivesBean
import com.daltador.report.utils.callApi
import com.daltador.stepcounter.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The drive totals of all types (unclassified, reimbursed, non-reimbursed) for a date range.
 */
class AllMonthsViewModel : BaseViewModel() {

    /**
     * A SingleLiveEvent, so each answer is meant to be delivered as a one-off event.
     */
    val allMonthDrives = SingleLiveEvent<AllMonthDrivesBean?>()

    fun getDrivesOfAll(startTime: String, endTime: String) {
        // Reads the stored user id, 0 when none is stored.
        val userId = StorageRegistry.getStorage("driving").getInt("user_id_pro", 0)
        // Runs under the fixed key "all-month-drives" through latestRequestRunner.launchLatest.
        latestRequestRunner.launchLatest<ZMResponse<AllMonthDrivesBean>>("all-month-drives") {
            block = {
                withContext(Dispatchers.IO) {
                    // type 0 is sent in every request body, alongside the range and the user id.
                    val body = toJsonBody(mapOf("startTime" to startTime, "endTime" to endTime, "userId" to userId, "type" to 0))
                    callApi { api.getJourneySummary(body) }
                }
            }
            // A response whose success is false is posted as null, just like an error.
            onSuccess = { allMonthDrives.value = if (it.success) it.data else null }
            onError = { allMonthDrives.value = null }
        }
    }
}
