/*
 * Response callback that, in the view model's scope, saves a successful non-empty string as
 * "api_key" in "key_driving" storage and then publishes the result to stringEventFirst.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.storage.StorageRegistry
import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.launch

internal class ApiKeyResponseHandler(
    private val model: AppViewModel,
) : (ZMResponse<String>) -> Unit {
    override fun invoke(response: ZMResponse<String>) {
        model.viewModelScope.launch {
            val result = response.data ?: ""
            if (response.success && !TextUtils.isEmpty(result)) {
                StorageRegistry.getStorage("key_driving").putString("api_key", result)
            }
            // Published even on failure or null data, so observers then receive the empty string.
            model.stringEventFirst.value = result
        }
    }
}
