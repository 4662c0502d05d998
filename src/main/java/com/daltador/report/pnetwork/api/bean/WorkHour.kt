/*
 * Holds one entry with week and day fields, start and end time strings and type and deleted codes,
 * filled by Gson.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class WorkHour : Parcelable {
    @SerializedName("deleted")
    var deleted = 0

    @SerializedName("id")
    var id: String? = null

    /**
     * isEdit has no annotation, so Gson matches it by its own name.
     */
    var isEdit = false

    @SerializedName("userId")
    var userId: String? = null

    @SerializedName("week")
    var week = 0

    @SerializedName("weekDay")
    var weekDay: String? = null

    /**
     * startTime and endTime start as empty strings, not null.
     */
    @SerializedName("startTime")
    var startTime: String? = ""

    @SerializedName("endTime")
    var endTime: String? = ""

    @SerializedName("type")
    var type: Int? = 0
}
