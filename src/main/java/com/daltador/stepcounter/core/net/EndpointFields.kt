package com.daltador.stepcounter.core.net

import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.db.bean.UploadBean

suspend fun endpointFields(
    endpoints: String,
    bean: UploadBean
): Map<String, Any?> {
    val list = endpoints.split(",")
    // split always returns at least one element, so the last endpoint segment is passed even
    // without commas.
    MainManager.applyJourneyEndpoints(bean, list.asSequence())
    return MainManager.endpointRecoverySummary(
        list,
        bean.startTime ?: "",
        bean.endTime ?: ""
    )
}
