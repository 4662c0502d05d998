/*
 * Parcelable holder for one integer setting that Gson maps from JSON.
 */
package com.daltador.report.net.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class LimitBean : Parcelable {
    /**
     * Stays 40 when the parsed JSON lacks configValue.
     */
    @SerializedName("configValue")
    var configValue: Int = 40
}
