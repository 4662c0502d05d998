/*
 * Runs the api's fetchCoreMotion request on the IO dispatcher, so the calling coroutine's thread
 * stays free while it waits.
 */
package com.daltador.stepcounter.core.net

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.stepcounter.core.algorithm.CoreMotion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CactusViewModel.coreMotionDispatch() : ZMResponse<CoreMotion> = withContext(Dispatchers.IO){
    return@withContext api.fetchCoreMotion()
}
