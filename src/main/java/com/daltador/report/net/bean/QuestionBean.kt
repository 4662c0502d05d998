/*
 * Holds the "records" list of question items, read from a JSON response by Gson.
 */
package com.daltador.report.net.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class QuestionBean : Parcelable {

    @SerializedName("records")
    var records: List<QuestionItemBean>? = null
}
