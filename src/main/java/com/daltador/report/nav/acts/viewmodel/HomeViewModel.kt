/*
 * Uploads a push id to the server only when it differs from the id saved in "driving" storage, and
 * saves it locally only after the server confirms, so repeat calls with the same id skip the
 * network.
 */
package com.daltador.report.nav.acts.viewmodel

import androidx.lifecycle.viewModelScope
import com.gyf.cactus.ext.rxLaunch
import app.storage.StorageRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeViewModel : BaseViewModel() {

    /** desc 请求极光推送 */
    fun requestJpush(jpushId: String) {
        val hasUserJpushId = StorageRegistry.instance.getStorage("driving").getString("user_jpush_id") ?: ""
        if (jpushId != hasUserJpushId) {
            rxLaunch(viewModelScope) {
                block = {
                    withContext(Dispatchers.IO) {
                        // A null response gives null here, which onSuccess treats as unconfirmed.
                        drivingApi.uploadJpushId(jpushId)?.data
                    }
                }
                onSuccess = {
                    if (it == true) {
                        StorageRegistry.instance.getStorage("driving").putString("user_jpush_id", jpushId)
                    }
                }
                // Failures are ignored; the id is retried on the next call.
                onError = {
                }
            }
        }
    }

}
