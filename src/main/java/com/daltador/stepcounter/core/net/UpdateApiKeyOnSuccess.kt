/*
 * Stores a non-empty API key under api_key. Null or empty input leaves the stored key as it is.
 */
package com.daltador.stepcounter.core.net

import android.text.TextUtils
import app.storage.StorageRegistry

internal fun onUpdateApiKeySuccess(key: String?) {
    if (!TextUtils.isEmpty(key)) {
        val k = key.orEmpty()
        StorageRegistry.getStorage("key_driving").putString("api_key", k)
    }
}
