/*
 * Applies a load-more page result. Only a successful response with data records the page and
 * publishes the routes; otherwise route is nulled and page stays as it was.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.RouteModel

class QueryJourneyLoadMoreSuccessHandler(val unclassifiedModel: UnclassifiedViewModel,
                                         val page:Int) : (ZMResponse<RouteModel>) -> Unit {
    override fun invoke(it: ZMResponse<RouteModel>) {
        if (it.success && it.data != null) {
            // The page is stored only after a successful load, so a failed request does not
            // advance paging.
            unclassifiedModel.page = page
            unclassifiedModel.route.value = it.data
        } else {
            unclassifiedModel.route.value = null
        }
    }
}
