/*
 * Sends the journey submit request on the IO dispatcher and returns its response to the caller's
 * coroutine.
 */
package com.daltador.stepcounter.core.net

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.stepcounter.db.bean.UploadBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun requestOnIo(
    bean: UploadBean,
    model: CactusViewModel
): ZMResponse<Boolean> = withContext(Dispatchers.IO) {
    sendJourneyRequest(bean, model)
}
