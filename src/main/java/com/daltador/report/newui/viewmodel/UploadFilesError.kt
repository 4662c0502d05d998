/*
 * On failure, sets model.listEvent to null and passes null to the callback, ignoring the
 * Throwable.
 */
package com.daltador.report.newui.viewmodel

class UploadFilesError(private val model: AppViewModel,
                       private val callback: (List<String>?) -> Unit) : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        model.listEvent.value = null
        callback.invoke(null)
    }
}
