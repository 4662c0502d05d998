/*
 * Runs the work-hour search request on Dispatchers.IO, so the caller suspends rather than blocks
 * while the network call runs.
 */
package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AppViewModelUpdateWorkHourAsync(
    private val viewModel: AppViewModel,
    private val search: String
) {
    suspend operator fun invoke(): ZMResponse<Any> {
        return withContext(Dispatchers.IO) {
            // A new request object per call; its catch turns errors into a ZMResponse.
            AppViewModelUpdateWorkHourRequest(viewModel, search).invoke()
        }
    }
}
