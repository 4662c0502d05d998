package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AppViewModel.uploadAddressWork(
    address: String,
    detail: String
): ZMResponse<Any> =
    withContext(Dispatchers.IO) {
        // Runs the request on Dispatchers.IO; callers suspend until the response returns.
        AppViewModelUploadAddressRequest(this@uploadAddressWork, address, detail)()
    }
