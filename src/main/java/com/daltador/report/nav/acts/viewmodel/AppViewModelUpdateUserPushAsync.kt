/*
 * Runs the journey-push-type request on Dispatchers.IO, so the caller suspends rather than blocks
 * while it waits.
 */
package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AppViewModelUpdateUserPushAsync(
    private val viewModel: AppViewModel,
    private val type: Int
) {
    suspend operator fun invoke(): ZMResponse<Any> {
        return withContext(Dispatchers.IO) {
            // Each call builds a new request object, whose own catch turns errors into a
            // ZMResponse.
            AppViewModelUpdateUserPushRequest(viewModel, type).invoke()
        }
    }
}
