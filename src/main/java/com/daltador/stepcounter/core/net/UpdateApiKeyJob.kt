package com.daltador.stepcounter.core.net

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun CactusViewModel.updateApiKey() {
    val job = viewModelScope.launch {
        // Only the fetch runs on Dispatchers.IO; the success and failure handlers run outside that
        // withContext.
        launchBy(
            block = { withContext(Dispatchers.IO) { fetchApiKey() } },
            onSuccess = { key -> onUpdateApiKeySuccess(key) },
            onFailure = { t -> onUpdateApiKeyFailure(t) }
        )
    }
}
