/*
 * Handles a user-info update reply. When the server accepted the change, the changed setting is
 * copied into local storage. The reply is then forwarded to the model's cancellationEvent whether
 * or not it succeeded. Which flag is written depends on jsonKey; an unknown or null key writes
 * nothing.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.pnetwork.ZMResponse
import app.storage.StorageRegistry

internal class UpdateUserInfoCallback(private val jsonKey: String?, private val jsonValue: Int?, private val model: AppViewModel) : Function1<ZMResponse<Boolean?>, Unit> {
    override fun invoke(response: ZMResponse<Boolean?>) {

        // A refused update leaves the local flags as they were.
        if (response.success) jsonKey?.let {
            when (it) {
                "isRecordJourney" -> {
                    // Only a value of exactly 1 means true, so 0, 2 or null all store false.
                    val isDetecting = (jsonValue == 1)
                    StorageRegistry.getStorage("key_driving").putBoolean("detection_status", isDetecting)
                    // Posted after the detection flag is written, and only for this key.
                    RxNPBusUtils.post("DETECTION")
                }
                "isAllowManualRecord" -> StorageRegistry.getStorage("driving").putBoolean(
                    "is_allow_manual_record",
                    jsonValue == 1
                )
                "isAutomatic" -> {
                    StorageRegistry.getStorage("driving").putBoolean(
                        "ISAUTOMATIC_CLASSIFIED",
                        jsonValue == 1
                    ) // 更改智能分类（）
                }
            }
        }

        ResponsePoster.postResponse(response, model.cancellationEvent)
    }
}
