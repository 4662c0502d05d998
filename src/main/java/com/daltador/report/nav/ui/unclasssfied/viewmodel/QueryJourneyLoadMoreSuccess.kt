/*
 * Publishes a load-more response to routeLiveData: the route data when success is set, otherwise
 * null, so any failed response reaches observers as null.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import com.daltador.report.pnetwork.bean.RouteModel
import com.daltador.report.pnetwork.ZMResponse

class QueryJourneyLoadMoreSuccess(
    private val viewModel: UnclassifiedViewModel
): (ZMResponse<RouteModel>) -> Unit {
    override fun invoke(it: ZMResponse<RouteModel>) {
        if (it.success) {
            viewModel.routeLiveData.value = it.data
        } else {
            viewModel.routeLiveData.value = null
        }
    }
}
