package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.pnetwork.ZMResponse
import app.storage.StorageRegistry
import com.daltador.report.newui.viewmodel.ResponsePoster

/**
 * Success handler for a user-info update. It mirrors the flag into local prefs once the server
 * accepts it, then reports the outcome.
 */
internal class AppViewModelUpdateUserInfoCallback(
    private val key: String,
    private val value: Int?,
    private val viewModel: AppViewModel
) : (ZMResponse<Any>) -> Unit {
    override fun invoke(it: ZMResponse<Any>) {
        if (!it.success) {
            // A refused update leaves the local flags as they were.
        } else if (key == "isAllowManualRecord") {
            // Only value 1 stores true; null, 0 or any other number stores false.
            StorageRegistry.instance.getStorage("driving").putBoolean("is_allow_manual_record", value != null && value == 1)
        } else if (key == "isRecordJourney") {
            StorageRegistry.instance.getStorage("key_driving").putBoolean("detection_status", value != null && value == 1)
            // Posted after the write so listeners reading detection_status see the new value.
            // Other keys write nothing and only report.
            RxNPBusUtils.post("DETECTION")
        } else if (key == "isAutomatic") {
            StorageRegistry.instance.getStorage("driving").putBoolean("ISAUTOMATIC_CLASSIFIED", value != null && value == 1)
        }
        ResponsePoster.postResponse(it, viewModel.emailUpdateStatus)
    }
}
