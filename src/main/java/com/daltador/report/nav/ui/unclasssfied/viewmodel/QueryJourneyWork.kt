/*
 * Builds the first journey result by running requests concurrently in the given scope and merging
 * them into one UnclassifiedModel. One JSON body carries month, year, journey type and paging for
 * the routes. A second carries month, year and the stored user id for the month summary. A purpose
 * request runs only while the view model has no cached purpose.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import com.daltador.report.pnetwork.bean.RouteModel
import com.daltador.report.pnetwork.api.bean.UnclassifiedModel
import com.daltador.report.net.bean.AllMonthDrivesBean
import com.daltador.report.pnetwork.bean.JourneyPurposeBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.storage.StorageRegistry

class QueryJourneyWork(
    private val month: Int,
    private val year: Int,
    private val journeyType: String,
    private val usePaging: Boolean,
    private val viewModel: UnclassifiedViewModel
): suspend (CoroutineScope) -> UnclassifiedModel {
    override suspend fun invoke(scope: CoroutineScope): UnclassifiedModel {
        val journeyModel = UnclassifiedModel()

        val params = LinkedHashMap<String, Any>()
        params["month"] = month
        params["year"] = year
        params["journeyType"] = journeyType
        if (usePaging) {
            params["page"] = viewModel.pageIndex
            params["pageSize"] = viewModel.pageSize
        } else {
            // without paging, load up to 200 entries at once
            params["page"] = viewModel.pageIndex
            params["pageSize"] = 200
        }
        val requestBody = viewModel.toJsonBody(params)

        val sharedPref = StorageRegistry.instance.getStorage("driving")
        // A missing user_id becomes "" because the map's values must be non-null.
        val userid = sharedPref.getString("user_id") ?: ""
        val params1 = LinkedHashMap<String, Any>()
        params1["month"] = month
        params1["year"] = year
        params1["userId"] = userid
        val requestBody1 = viewModel.toJsonBody(params1)

        // Both requests start before any await, so they run alongside the purpose request.
        val deferredJourneyZmResponse = scope.async {
            fetchHomeJourney(viewModel, requestBody)
        }
        val deferredMonthDataZmResponse = scope.async {
            fetchAllMonthData(viewModel, requestBody1)
        }
        // Skipped once journeyPurpose holds a bean, as QueryJourneySuccess caches it there.
        if (viewModel.journeyPurpose == null) {
            val deferredPurposeZmResponse = scope.async {
                fetchJourneyPurpose(viewModel)
            }
            val purposeZmResponse = deferredPurposeZmResponse.await()
            journeyModel.purposeBean = purposeZmResponse.data as JourneyPurposeBean?
        }

        // An exception from any awaited fetch leaves invoke without returning a model.
        val allMonthDrivesZmResponse = deferredMonthDataZmResponse.await()
        val journeyZmResponse = deferredJourneyZmResponse.await()

        journeyModel.routeModel = journeyZmResponse.data as RouteModel?
        journeyModel.allMonthDrivesBean = allMonthDrivesZmResponse.data as AllMonthDrivesBean?
        if (allMonthDrivesZmResponse.success && journeyZmResponse.success) {
            journeyModel.success = true
        } else {
            journeyModel.success = false
        }
        // Example: codes 200 and 200 give 200; codes 200 and 401 give 500.
        if (allMonthDrivesZmResponse.code == 200 && journeyZmResponse.code == 200) {
            journeyModel.code = 200
        } else {
            journeyModel.code = 500
        }
        return journeyModel
    }
}
