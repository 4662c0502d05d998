/*
 * Per-month drive summary that Gson fills from the JSON keys named in each SerializedName. It
 * holds per-category counts and distances, overall totals, a limit count and three cost figures.
 */
package com.daltador.report.net.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class AllMonthDrivesItemBean : Parcelable {
    /**
     * Gson builds this class through its no-argument constructor, so these zero defaults apply
     * when a key is absent, while an explicit JSON null still leaves the field null.
     */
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

    @SerializedName("unCost")
    var unCost: Double? = 0.0

    @SerializedName("privateCost")
    var privateCost: Double? = 0.0

    /**
     * Has no SerializedName and starts false, but Gson still maps it by field name if a matching
     * key appears.
     */
    var expand: Boolean = false
}
