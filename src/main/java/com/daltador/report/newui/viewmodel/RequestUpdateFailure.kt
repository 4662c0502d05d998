/*
 * Handles a failed update check by clearing the stored new-version flag, posting APP_UPDATE_STATUS
 * and setting the chosen update LiveData to null.
 */
package com.daltador.report.newui.viewmodel

import app.storage.StorageRegistry
import com.daltador.report.common.base.utils.RxNPBusUtils

internal class RequestUpdateFailure(
    private val latest: Boolean,
    private val viewModel: AppViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        // The latest flag picks updateInfoLatest or updateInfo, matching RequestUpdateSuccess.
        val liveData = if (latest) viewModel.updateInfoLatest else viewModel.updateInfo
        StorageRegistry.getStorage("driving").putBoolean("HAS_NEW_APP_VERSION", false)
        RxNPBusUtils.post("APP_UPDATE_STATUS")
        liveData.value = null
    }
}
