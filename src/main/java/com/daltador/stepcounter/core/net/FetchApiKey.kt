/*
 * Returns the data field of the API-key response, which may be null.
 */
package com.daltador.stepcounter.core.net

internal suspend fun CactusViewModel.fetchApiKey(): String? =
    api.getApiKey().data
