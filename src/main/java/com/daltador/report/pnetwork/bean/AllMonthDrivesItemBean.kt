/*
 * Holds one month's drive statistics as a mutable Gson target: business, private, passenger and
 * other trips each have a count and a distance, with totals and cost figures alongside. Gson fills
 * fields by their @SerializedName keys. A key missing from the JSON keeps the zero default, but an
 * explicit JSON null sets the field to null, so readers must still handle null. The expand flag
 * starts false on each new instance.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * ======================================================================================
 * 类名：AllMonthDrivesItemBean
 * ======================================================================================
 */
@Parcelize
class AllMonthDrivesItemBean() : Parcelable {
    @SerializedName("businessCount")
    var businessCount: Int? = 0
    @SerializedName("businessDistance")
    var businessDistance: Double? = 0.0
    @SerializedName("month")
    var month: Int? = 0
    @SerializedName("year")
    var year: Int? = 0
    @SerializedName("privatedCount")
    var privatedCount: Int? = 0
    @SerializedName("privatedDistance")
    var privatedDistance: Double? = 0.0
    @SerializedName("passagerCount")
    var passagerCount: Int? = 0
    @SerializedName("passagerDistance")
    var passagerDistance: Double? = 0.0
    @SerializedName("otherCount")
    var otherCount: Int? = 0
    @SerializedName("otherDistance")
    var otherDistance: Double? = 0.0
    @SerializedName("totalCount")
    var totalCount: Int? = 0
    @SerializedName("limitCount")
    var limitCount: Int? = 0
    @SerializedName("totalDistance")
    var totalDistance: Double? = 0.0
    @SerializedName("cost")
    var cost: Double? = 0.0
    @SerializedName("passJourneyDistance")
    var passJourneyDistance: Double? = 0.0
    /**
     * This field has no annotation, so Gson matches it by its own name, passJourneyCost.
     */
    var passJourneyCost: Double? = 0.0
    @SerializedName("unCost")
    var unCost: Double? = 0.0
    @SerializedName("privateCost")
    var privateCost: Double? = 0.0

    //本地状态，用于标记该item是否处于展开状态
    var expand: Boolean = false
}
