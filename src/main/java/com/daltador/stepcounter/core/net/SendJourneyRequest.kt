/*
 * Serializes the upload bean to JSON, parses it back into a generic map, and submits that map as
 * the request body through the model's API.
 */
package com.daltador.stepcounter.core.net

import com.google.gson.Gson
import com.daltador.stepcounter.utils.GsonUtils
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.stepcounter.db.bean.UploadBean

suspend fun sendJourneyRequest(
    bean: UploadBean,
    model: CactusViewModel
): ZMResponse<Boolean> {
    val json = Gson().toJson(bean)
    val map = GsonUtils.fromJson(
        json,
        Map::class.java
    ) as Map<*, *>

    return model.api.submitJourney(
        model.buildJsonBody(map)
    )
}
