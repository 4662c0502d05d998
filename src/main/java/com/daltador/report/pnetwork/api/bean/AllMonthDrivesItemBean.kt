/*
 * Per-month drive statistics deserialized by Gson under the keys given in @SerializedName. They
 * cover counts and distances for business, private, passenger and other trips, totals, a limit
 * count and several cost amounts. The companion Parceler replaces generated parcelling: create and
 * write visit the same nineteen properties in the same order. All eighteen numeric fields are
 * nullable and pass through writeValue and readValue, so a null taken from the JSON survives a
 * round trip through a Parcel.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Because the class has a no-argument constructor, the 0 and 0.0 initializers remain when a key is
 * absent from the JSON, while an explicit JSON null still sets the field to null.
 */
@Parcelize
class AllMonthDrivesItemBean : Parcelable {
    /**
     * 出差次数
     */
    @SerializedName("businessCount")
    var businessCount: Int? = 0

    /**
     * 出差公里数
     */
    @SerializedName("businessDistance")
    var businessDistance: Double? = 0.0

    /**
     * 月
     */
    @SerializedName("month")
    var month: Int? = 0

    /**
     * 年
     */
    @SerializedName("year")
    var year: Int? = 0

    /**
     * 私事次数
     */
    @SerializedName("privatedCount")
    var privatedCount: Int? = 0

    /**
     * 私事公里数
     */
    @SerializedName("privatedDistance")
    var privatedDistance: Double? = 0.0

    /**
     * 搭乘次数
     */
    @SerializedName("passagerCount")
    var passagerCount: Int? = 0

    /**
     * 搭乘公里数
     */
    @SerializedName("passagerDistance")
    var passagerDistance: Double? = 0.0

    /**
     * 其他次数
     */
    @SerializedName("otherCount")
    var otherCount: Int? = 0

    /**
     * 其他公里数
     */
    @SerializedName("otherDistance")
    var otherDistance: Double? = 0.0

    /**
     * 行程总计
     */
    @SerializedName("totalCount")
    var totalCount: Int? = 0

    @SerializedName("limitCount")
    var limitCount: Int? = 0

    /**
     * 公里总数
     */
    @SerializedName("totalDistance")
    var totalDistance: Double? = 0.0

    /**
     * 总金额
     */
    @SerializedName("cost")
    var cost: Double? = 0.0

    @SerializedName("passJourneyDistance")
    var passJourneyDistance: Double? = 0.0
    var passJourneyCost:Double?= 0.0

    /**
     * 未定义的总金额
     */
    @SerializedName("unCost")
    var unCost: Double? = 0.0

    /**
     * 私事总金额
     */
    @SerializedName("privateCost")
    var privateCost: Double? = 0.0
    var expand=false

    companion object : Parceler<AllMonthDrivesItemBean> {
        override fun create(parcel: Parcel): AllMonthDrivesItemBean = AllMonthDrivesItemBean().apply {
            // The casts are to nullable types, so a null stored by writeValue comes back as null
            // instead of failing; a null loader suffices for boxed framework numbers.
            businessCount = parcel.readValue(null) as Int?
            businessDistance = parcel.readValue(null) as Double?
            month = parcel.readValue(null) as Int?
            year = parcel.readValue(null) as Int?
            privatedCount = parcel.readValue(null) as Int?
            privatedDistance = parcel.readValue(null) as Double?
            passagerCount = parcel.readValue(null) as Int?
            passagerDistance = parcel.readValue(null) as Double?
            otherCount = parcel.readValue(null) as Int?
            otherDistance = parcel.readValue(null) as Double?
            totalCount = parcel.readValue(null) as Int?
            limitCount = parcel.readValue(null) as Int?
            totalDistance = parcel.readValue(null) as Double?
            cost = parcel.readValue(null) as Double?
            passJourneyDistance = parcel.readValue(null) as Double?
            passJourneyCost = parcel.readValue(null) as Double?
            unCost = parcel.readValue(null) as Double?
            privateCost = parcel.readValue(null) as Double?
            expand = parcel.readInt() != 0
        }

        override fun AllMonthDrivesItemBean.write(parcel: Parcel, flags: Int) {
            // This order must match create line for line; adding a field to only one of the two
            // lists would shift every later read.
            parcel.writeValue(businessCount)
            parcel.writeValue(businessDistance)
            parcel.writeValue(month)
            parcel.writeValue(year)
            parcel.writeValue(privatedCount)
            parcel.writeValue(privatedDistance)
            parcel.writeValue(passagerCount)
            parcel.writeValue(passagerDistance)
            parcel.writeValue(otherCount)
            parcel.writeValue(otherDistance)
            parcel.writeValue(totalCount)
            parcel.writeValue(limitCount)
            parcel.writeValue(totalDistance)
            parcel.writeValue(cost)
            parcel.writeValue(passJourneyDistance)
            parcel.writeValue(passJourneyCost)
            parcel.writeValue(unCost)
            parcel.writeValue(privateCost)
            // Written as 1 for true and 0 for false, matching the non-zero test in create.
            parcel.writeInt(if (expand) 1 else 0)
        }
    }
}
