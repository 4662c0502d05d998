/*
 * Models one trip entry for a multi-type list. Gson fills the server fields from the named JSON
 * keys, and the other properties hold local state. Server fields have private setters, so only the
 * class and its companion can assign them, which is how create restores them. Parcelling goes
 * through the companion Parceler instead of the Parcelize default, so write and create must visit
 * every property in the same order with matching calls. A list adapter reads getItemType, which
 * returns viewType.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcel
import android.os.Parcelable
import cn.hutool.core.date.DateUtil
import com.amap.api.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.daltador.report.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.Date
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

//行程实体类
@Parcelize
class Records() : Parcelable, MultiItemEntity {
    @SerializedName("distance")
    var distance: Double? = null
        private set

    @SerializedName("duration")
    var duration: Double? = null
        private set

    @SerializedName("endLocation")
    var endLocation: String? = null
        private set

    @SerializedName("endPoint")
    var endPoint: String? = null
        private set

    @SerializedName("endTime")
    var endTime: String? = null
        private set

    @SerializedName("feeremark")
    var feeRemark: String? = null
        private set

    @SerializedName("id")
    var id: Int? = null
        private set

    @SerializedName("wayUrl")
    var wayUrl: String? = null
        private set

    @SerializedName("journeyCost")
    var journeyCost: Double? = null
        private set

    @SerializedName("mapType")
    var mapType: Int? = null
        private set

    @SerializedName("mergeType")
    var mergeType: Int? = null
        private set

    @SerializedName("parkingfee")
    var parking: Double? = null
        private set

    @SerializedName("passJourneyDistance")
    var passJourneyDistance: Double? = null
        private set

    @SerializedName("purposeId")
    var purposeId: Int? = null
        private set

    @SerializedName("purposeName")
    var purposeName: String? = null
        private set

    @SerializedName("startTime")
    var startTime: String? = null
        private set

    @SerializedName("startingLocation")
    var startingLocation: String? = null
        private set

    @SerializedName("startingPoint")
    var startingPoint: String? = null
        private set

    @SerializedName("status")
    var status: Int? = null
        private set

    @SerializedName("toll")
    var toll: Double? = null
        private set

    /**
     * Unlike the other server fields, this one is non-null, so it is parcelled with writeInt. When
     * the key is missing, Gson leaves it at 0, because the class has a no-argument constructor
     * that sets the default.
     */
    @SerializedName("type")
    var type: Int = 0
        private set

    /**
     * Properties from here down have no SerializedName. Gson still matches them by field name if
     * the JSON has such keys.
     */
    var currentDate: String = ""
    var mapLocalPath: String = ""
    var image: String? = ""
    var resume: Boolean = true
    var newState: Int = 0
    var uuid: Long = -1L
    var viewType: Int = 0
    /**
     * DateUtil.month is zero-based, so adding 1 gives 1 to 12; for example, March gives 2 + 1 = 3.
     * Month and year are taken when the object is built, and create overwrites both with the
     * parcelled values.
     */
    var month: Int = DateUtil.month(Date()) + 1
    var year: Int = DateUtil.year(Date())

    /**
     * Both background properties default to the same drawable resource id and are parcelled as
     * plain ints.
     */
    var personalBackground: Int = R.drawable.personal_background
    var businessBackground: Int = R.drawable.personal_background

    var week: String = ""
    var isChecked: Boolean = false
    var mergePoint: List<TravelPoint>? = null
    var points: List<LatLng>? = null
    var isSelected = false
    var destroy: Boolean = false
    var auto: Boolean = false
    var createTime: String? = null
    var childCount = 0

    /**
     * These are the viewType values, which itemType reports. The companion also writes and reads
     * every property for the parcel, since Parcelize skips properties declared in the body.
     */
    companion object : Parceler<Records> {
        const val TYPE_HEADER = 1
        const val TYPE_DATA = 2

        /**
         * readValue returns Any?, so a cast to a generic List cannot check its element type at
         * runtime. A wrong element type would only fail when an element is used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun create(parcel: Parcel): Records = Records().apply {
            distance = parcel.readValue(null) as Double?
            duration = parcel.readValue(null) as Double?
            endLocation = parcel.readString()
            endPoint = parcel.readString()
            endTime = parcel.readString()
            feeRemark = parcel.readString()
            id = parcel.readValue(null) as Int?
            wayUrl = parcel.readString()
            journeyCost = parcel.readValue(null) as Double?
            mapType = parcel.readValue(null) as Int?
            mergeType = parcel.readValue(null) as Int?
            parking = parcel.readValue(null) as Double?
            passJourneyDistance = parcel.readValue(null) as Double?
            purposeId = parcel.readValue(null) as Int?
            purposeName = parcel.readString()
            startTime = parcel.readString()
            startingLocation = parcel.readString()
            startingPoint = parcel.readString()
            status = parcel.readValue(null) as Int?
            toll = parcel.readValue(null) as Double?
            type = parcel.readInt()
            // readString may return null, but these properties are non-null, so a null read falls
            // back to an empty string.
            currentDate = parcel.readString() ?: ""
            mapLocalPath = parcel.readString() ?: ""
            image = parcel.readString()
            // Booleans travel as ints, so any nonzero value reads as true.
            resume = parcel.readInt() != 0
            newState = parcel.readInt()
            uuid = parcel.readLong()
            viewType = parcel.readInt()
            month = parcel.readInt()
            year = parcel.readInt()
            personalBackground = parcel.readInt()
            businessBackground = parcel.readInt()
            week = parcel.readString() ?: ""
            isChecked = parcel.readInt() != 0
            // The Records class loader is passed so that readValue can rebuild the list elements,
            // whose types belong to this app and the map library.
            mergePoint = parcel.readValue(Records::class.java.classLoader) as List<TravelPoint>?
            points = parcel.readValue(Records::class.java.classLoader) as List<LatLng>?
            isSelected = parcel.readInt() != 0
            destroy = parcel.readInt() != 0
            auto = parcel.readInt() != 0
            createTime = parcel.readString()
            childCount = parcel.readInt()
        }

        /**
         * Writes each property once, in the order create reads them. Nullable numbers go through
         * writeValue, which stores a type tag so that null survives the round trip. Non-null ints,
         * longs and strings use the direct write calls.
         */
        override fun Records.write(parcel: Parcel, flags: Int) {
            parcel.writeValue(distance)
            parcel.writeValue(duration)
            parcel.writeString(endLocation)
            parcel.writeString(endPoint)
            parcel.writeString(endTime)
            parcel.writeString(feeRemark)
            parcel.writeValue(id)
            parcel.writeString(wayUrl)
            parcel.writeValue(journeyCost)
            parcel.writeValue(mapType)
            parcel.writeValue(mergeType)
            parcel.writeValue(parking)
            parcel.writeValue(passJourneyDistance)
            parcel.writeValue(purposeId)
            parcel.writeString(purposeName)
            parcel.writeString(startTime)
            parcel.writeString(startingLocation)
            parcel.writeString(startingPoint)
            parcel.writeValue(status)
            parcel.writeValue(toll)
            parcel.writeInt(type)
            parcel.writeString(currentDate)
            parcel.writeString(mapLocalPath)
            parcel.writeString(image)
            // Writes 1 for true and 0 for false, which create turns back into a Boolean.
            parcel.writeInt(if (resume) 1 else 0)
            parcel.writeInt(newState)
            parcel.writeLong(uuid)
            parcel.writeInt(viewType)
            parcel.writeInt(month)
            parcel.writeInt(year)
            parcel.writeInt(personalBackground)
            parcel.writeInt(businessBackground)
            parcel.writeString(week)
            parcel.writeInt(if (isChecked) 1 else 0)
            parcel.writeValue(mergePoint)
            parcel.writeValue(points)
            parcel.writeInt(if (isSelected) 1 else 0)
            parcel.writeInt(if (destroy) 1 else 0)
            parcel.writeInt(if (auto) 1 else 0)
            parcel.writeString(createTime)
            parcel.writeInt(childCount)
        }
    }

    /**
     * The multi-type adapter maps this value to a layout; for example, viewType 1, which is
     * TYPE_HEADER, selects the header item type.
     */
    override fun getItemType(): Int
        = viewType
}
