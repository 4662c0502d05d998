/*
 * Handles the result of an update check by storing whether a newer version exists, posting
 * APP_UPDATE_STATUS and publishing the data to updateInfoLatest or updateInfo. A response that is
 * not a success is treated like a failure: the flag becomes false and the LiveData becomes null.
 */
package com.daltador.report.newui.viewmodel

import app.storage.StorageRegistry
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.manager.AppUpdateManager
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.UpdateBean

internal class RequestUpdateSuccess(
    private val latest: Boolean,
    private val viewModel: AppViewModel
) : Function1<ZMResponse<UpdateBean>, Unit> {
    override fun invoke(it: ZMResponse<UpdateBean>) {
        val liveData = if (latest) viewModel.updateInfoLatest else viewModel.updateInfo
        if (it.success) {
            val data = it.data
            // compared part by part with the installed version 1.1.4.9
            val hasNewAppVersion = AppUpdateManager.isNewerVersion(data?.appVersion ?: "", "1.1.4.9")
            // The flag is written before the status event is posted.
            StorageRegistry.getStorage("driving").putBoolean("HAS_NEW_APP_VERSION", hasNewAppVersion)
            RxNPBusUtils.post("APP_UPDATE_STATUS")
            liveData.value = it.data
        } else {
            // Same steps as RequestUpdateFailure, so a rejected response and a thrown error leave
            // the same state.
            StorageRegistry.getStorage("driving").putBoolean("HAS_NEW_APP_VERSION", false)
            RxNPBusUtils.post("APP_UPDATE_STATUS")
            liveData.value = null
        }
    }
}
