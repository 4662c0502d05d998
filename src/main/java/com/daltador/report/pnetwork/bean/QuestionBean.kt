/*
 * Wraps a list of question items, which Gson maps from the JSON key records.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class QuestionBean() : Parcelable {
    @SerializedName("records")
    var records: List<QuestionItemBean>? = null
}
