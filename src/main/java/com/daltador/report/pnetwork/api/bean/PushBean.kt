/*
 * Push payload holding only the typePush string, null when the key is absent.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class PushBean : Parcelable {
    @SerializedName("typePush")
    val typePush: String? = null
}
