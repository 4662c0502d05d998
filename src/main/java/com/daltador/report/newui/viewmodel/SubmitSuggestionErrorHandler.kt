/*
 * Any failure delivered through onError posts false to submitResult, whatever the throwable was.
 */
package com.daltador.report.newui.viewmodel

class SubmitSuggestionErrorHandler(
    private val model: SuggestionViewModel?
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        model!!.submitResult.setValue(false)
    }
}
