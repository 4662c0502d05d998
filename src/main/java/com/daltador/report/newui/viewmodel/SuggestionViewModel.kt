/*
 * Holds the submitResult event and starts suggestion uploads. Photo paths become multipart parts,
 * and rxLaunch runs the configured request in viewModelScope.
 */
package com.daltador.report.newui.viewmodel

import androidx.lifecycle.viewModelScope
import com.gyf.cactus.ext.rxLaunch
import com.daltador.stepcounter.viewmodel.BaseViewModel
import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SuggestionViewModel : BaseViewModel() {

    val submitResult = SingleLiveEvent<Boolean>()

    /** Sends the feedback text with one "file" part per picked photo that exists. */
    fun submitSuggestion(context: String?, phone: String?, images: List<String?>) {
        val parts = Ref.ObjectRef<ArrayList<MultipartBody.Part>>()
        // Null paths and missing files are dropped. For example, ["a.jpg", null] with only a.jpg
        // on disk yields one part, and an empty list sends no files.
        parts.element = images.mapNotNull { it?.let(::File) }.filter { it.exists() }.mapTo(ArrayList()) {
            MultipartBody.Part.createFormData("file", it.name, RequestBody.create(MediaType.parse("multipart/form-data"), it))
        }
        rxLaunch(viewModelScope, SubmitSuggestionConfig(this, context, phone, parts))
    }

}
