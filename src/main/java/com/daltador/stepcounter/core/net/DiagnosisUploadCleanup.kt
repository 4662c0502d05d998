/*
 * When an upload job finishes, with or without a Throwable, its key is removed from the view
 * model's jobs.
 */
package com.daltador.stepcounter.core.net

internal class DiagnosisUploadCleanup(
    private val viewModel: CactusViewModel,
    private val uploadKey: String
) : Function1<Throwable?, kotlin.Unit> {
    override fun invoke(throwable: Throwable?) {
        viewModel.jobs.remove(uploadKey)
    }
}
