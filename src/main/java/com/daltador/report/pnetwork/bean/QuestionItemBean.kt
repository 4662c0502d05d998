/*
 * One question entry with answer, description and string id, each read by Gson from the JSON key
 * of the same name and null when absent.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class QuestionItemBean() : Parcelable {
    @SerializedName("answer")
    var answer: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("id")
    var id: String? = null
}
