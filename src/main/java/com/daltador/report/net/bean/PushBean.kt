/*
 * Gson-mapped parcelable holding one push type string that only the class or Gson can set.
 */
package com.daltador.report.net.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class PushBean : Parcelable {
    @SerializedName("typePush")
    var typePush: String? = null
        private set
}
