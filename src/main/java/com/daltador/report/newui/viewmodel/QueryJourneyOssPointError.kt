/*
 * On failure, clears the travel point map so observers see null.
 */
package com.daltador.report.newui.viewmodel

internal class QueryJourneyOssPointError(private val viewModel: UnclassifiedViewModel) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.travelPointsMap.value = null
    }
}
