/*
 * Block that RxLaunch runs for the upload. It switches to the IO dispatcher and builds a fresh
 * SubmitSuggestionRequest on each run, so the network call stays off the caller's thread.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class SubmitSuggestionTask(
    private val model: SuggestionViewModel?,
    private val context: String?,
    private val phone: String?,
    private val parts: Ref.ObjectRef<ArrayList<MultipartBody.Part>>?
) : suspend () -> ZMResponse<Any> {
    override suspend operator fun invoke(): ZMResponse<Any> = withContext(Dispatchers.IO) {
        SubmitSuggestionRequest(model, context, phone, parts).invoke()
    }
}
