/*
 * Moves the update check onto the IO dispatcher, passing the factory string through to updateFetch
 * and returning its response unchanged.
 */
package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.bean.UpdateBean
import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 更新包版本-Model
 */
suspend fun updateDispatch(factory: String, model: BaseViewModel): ZMResponse<UpdateBean> {
    return withContext(Dispatchers.IO) {
        updateFetch(factory, model)
    }
}
