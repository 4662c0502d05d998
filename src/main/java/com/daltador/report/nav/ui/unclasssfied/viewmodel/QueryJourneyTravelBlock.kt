/*
 * Runs queryJourneyTravelRequest for the given url on the IO dispatcher and returns its response.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UnclassifiedViewModel.queryJourneyTravelBlock(url: String) = withContext(Dispatchers.IO) {
    queryJourneyTravelRequest(url)
}
