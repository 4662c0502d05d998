package com.daltador.stepcounter.core.net

import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.db.bean.UploadBean

suspend fun endpointFields(
    endpoints: String,
    bean: UploadBean
): Map<String, Any?> {
    val list = endpoints.split(",")
    // Every row of the track: the endpoints are its first and last rows inside the trip's times.
    MainManager.applyJourneyEndpoints(bean, list.asSequence())
    return MainManager.endpointRecoverySummary(
        list,
        bean.startTime ?: "",
        bean.endTime ?: ""
    )
}
