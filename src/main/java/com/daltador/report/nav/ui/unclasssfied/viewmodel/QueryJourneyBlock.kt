/*
 * Runs the journey query as a suspend block for the launcher: it switches to the IO dispatcher and
 * hands that coroutine scope to QueryJourneyWork, whose UnclassifiedModel it returns.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import com.daltador.report.pnetwork.api.bean.UnclassifiedModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QueryJourneyBlock(
    private val month: Int,
    private val year: Int,
    private val journeyType: String,
    private val usePaging: Boolean,
    private val viewModel: UnclassifiedViewModel
): suspend () -> UnclassifiedModel {
    override suspend fun invoke(): UnclassifiedModel {
        return withContext(Dispatchers.IO) {
            QueryJourneyWork(month, year, journeyType, usePaging, viewModel).invoke(this)
        }
    }
}
