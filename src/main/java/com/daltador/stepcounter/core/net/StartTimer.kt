/*
 * Runs an endless loop that ticks once a second, starting immediately. Each tick calls onTick.
 * Once an hour has passed since startTime, it resets startTime and refreshes the permission
 * settings and the API key.
 */
package com.daltador.stepcounter.core.net

import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

internal suspend fun startTimer(
    onTick: () -> Unit,
    viewModel: CactusViewModel
) {
    flow {
        while (true) {
            emit(Unit)
            delay(1000L)
        }
    }.collect {
        try {
            onTick()
            val now = System.currentTimeMillis()
            if (now - viewModel.startTime >= 60 * 60 * 1000L) {
                viewModel.startTime = now
                viewModel.uploadPermissionSetting()
                viewModel.updateApiKey()
            }
        } catch (e: Exception) {
            // Exceptions are reported and swallowed, so one failing tick does not end the
            // collection.
            CrashReport.postCatchedException(Exception("Error in timer loop:${e.message}"))
        }
    }
}
