/*
 * One question entry with its id, description and answer, each mutable and mapped by Gson from the
 * same-named JSON key.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class QuestionItemBean : Parcelable {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("answer")
    var answer: String? = null

    @SerializedName("description")
    var description: String? = null

}
