/*
 * Success callback for the automatic-mode request: saves and publishes whether the server returned
 * 1.
 */
package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import app.storage.StorageRegistry

 class IsAutomaticSuccessHandler(val model: AppViewModel) : Function1<ZMResponse<Int>, Unit> {
     override operator fun invoke(response: ZMResponse<Int>) {
        if (response.success) {
            // Only a data value of exactly 1 counts as automatic, so 0, 2 or null give false.
            val isAutomatic = response.data == 1
            StorageRegistry
                .getStorage("driving")
                .putBoolean("ISAUTOMATIC_CLASSIFIED", isAutomatic)
            model.nickNameUpdateStatus.setValue(response.data == 1)
        } else {
            model.nickNameUpdateStatus.setValue(false)
        }
    }
}
