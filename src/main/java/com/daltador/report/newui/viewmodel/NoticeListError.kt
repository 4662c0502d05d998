/*
 * Error callback that clears messageLiveData to null whenever the notice request throws.
 */
package com.daltador.report.newui.viewmodel

internal class NoticeListError(
    private val model: MsgViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        model.messageLiveData.value = null
    }
}
