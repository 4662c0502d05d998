/*
 * Wraps the records list of question items read by Gson; null when absent.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class QuestionBean : Parcelable {
    @SerializedName("records")
    var records: List<QuestionItemBean>? = null
}
