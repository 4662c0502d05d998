/*
 * Two result handlers publish query responses into the view model's observable fields. Route
 * results go to unclassifiedModel, wrapped in a fresh UnclassifiedModel. Summary results go to
 * allMonthDrives. Each handler publishes null when the response is not successful.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.AllMonthDrivesBean
import com.daltador.report.pnetwork.bean.RouteModel
import com.daltador.report.pnetwork.bean.UnclassifiedModel

/**
 * Wraps a successful route result in an [UnclassifiedModel], or publishes null otherwise.
 */
internal class QueryJourneyRouteSuccessHandler(
    private val model: UnclassifiedViewModel
) : (
    @JvmSuppressWildcards ZMResponse<RouteModel?>
) -> Unit {
    override fun invoke(response: ZMResponse<RouteModel?>) {
        // Null data or a failed response both short-circuit to null. Otherwise the route is
        // wrapped with success set to true and code set to 200, whatever code the response itself
        // had.
        model.unclassifiedModel.setValue(
            response.data
                ?.takeIf { response.success }
                ?.let {
                    UnclassifiedModel().apply {
                        success = true
                        code = 200
                        routeModel = it
                    }
                }
        )
    }
}

/**
 * 成功回调
 */
class QueryJourneySuccessHandler(val unclassifiedModel: UnclassifiedViewModel) : (ZMResponse<AllMonthDrivesBean>) -> Unit {
    override fun invoke(t: ZMResponse<AllMonthDrivesBean>) {
        if (t.success) {
            unclassifiedModel.allMonthDrives.value = t.data
        } else {
            unclassifiedModel.allMonthDrives.value = null
        }
    }
}
