/*
 * On a successful response, writes a fixed version string under current_version in the key_driving
 * storage; unsuccessful responses leave storage untouched.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import app.storage.StorageRegistry

internal object CollectionUserInfoSuccess : (ZMResponse<Boolean>) -> Unit {
    override fun invoke(data: ZMResponse<Boolean>) {
        if (data.success) {
            // 收集用户信息成功，保存当前版本号
            StorageRegistry.instance.getStorage("key_driving")
                .putString("current_version", "1.1.4.9")
        }
    }
}
