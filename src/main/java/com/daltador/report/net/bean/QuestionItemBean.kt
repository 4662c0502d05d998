/*
 * A Parcelable question entry whose id, description and answer come from matching JSON keys; any
 * of them may be null.
 */
package com.daltador.report.net.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class QuestionItemBean : Parcelable {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("answer")
    var answer: String? = null
}
