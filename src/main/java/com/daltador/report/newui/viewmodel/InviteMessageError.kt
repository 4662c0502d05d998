/*
 * Error callback that clears inviteLiveData to null whenever the invite request throws.
 */
package com.daltador.report.newui.viewmodel

internal class InviteMessageError(
    private val model: MsgViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        model.inviteLiveData.value = null
    }
}
