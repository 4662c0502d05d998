/*
 * Stores the version string under current_version in the key_driving storage, and only when the
 * response reports success.
 */
package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import app.storage.StorageRegistry

internal object CollectionUserInfoSuccessHandler : (ZMResponse<Any>) -> Unit {
    override fun invoke(data: ZMResponse<Any>) {
        if (data.success) {
            StorageRegistry.getStorage("key_driving").putString("current_version", "1.1.0.8")
        }
    }
}
