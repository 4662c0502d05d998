/*
 * Error callback for the config update: any thrown failure sets detectionEvent to false.
 */
package com.daltador.report.newui.viewmodel

class UpdateUserConfigFailure(private val model: AppViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        model.detectionEvent.value = false
    }
}
