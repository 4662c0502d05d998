/*
 * On failure, sets model.stringEventSecond to an empty string and ignores the Throwable.
 */
package com.daltador.report.newui.viewmodel

class UploadFileError(private val model: AppViewModel) : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        model.stringEventSecond.value = ""
    }
}
