package com.daltador.report.nav.ui.unclasssfied.viewmodel

import com.gyf.cactus.ext.b_2
import com.daltador.report.nav.ui.unclasssfied.beans.UnclassifiedModel

class QueryJourneyLaunch(
    private val month: Int,
    private val year: Int,
    private val usePaging: Boolean,
    private val viewModel: UnclassifiedViewModel
): (b_2<UnclassifiedModel>) -> Unit {
    /**
     * Fills the block, success and error slots for one load; journey type "0" is fixed, so every
     * query from here sends it.
     */
    override fun invoke(rxLaunch: b_2<UnclassifiedModel>) {
        val journeyType = "0"
        rxLaunch.a = QueryJourneyBlock(month, year, journeyType, usePaging, viewModel)
        rxLaunch.b = QueryJourneySuccess(viewModel)
        rxLaunch.c = QueryJourneyError(viewModel)
    }
}
