/*
 * Holds one journey row, filled by Gson from the JSON keys named in SerializedName, plus local
 * display and selection state for a multi-type list adapter. The companion object is both parcel
 * writer and reader: write puts every property into the parcel in a fixed sequence, and create
 * builds a fresh instance and reads them back in that same sequence. Any new property must be
 * added to both at matching positions.
 */
package com.daltador.report.nav.ui.unclasssfied.beans

import android.os.Parcel
import android.os.Parcelable
import cn.hutool.core.date.DateUtil
import com.amap.api.maps.model.LatLng
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.daltador.report.pnetwork.bean.TravelPoint
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import java.util.Date

// Parcelize skips properties in the class body, so the companion's Parceler writes them.
@Parcelize
class Records : Parcelable, MultiItemEntity {
    /**
     * A private setter means only code inside this class, such as the companion's create, can
     * assign these; Gson fills them by reflection on the field.
     */
    @SerializedName("distance")
    var distance: Double? = null
        private set
    @SerializedName("duration")
    var duration: Double? = null //行程时长
        private set
    @SerializedName("endLocation")
    var endLocation: String? = null
        private set
    @SerializedName("endPoint")
    var endPoint: String? = null
        private set
    @SerializedName("endTime")
    var endTime: String? = null //结束时间
        private set
    @SerializedName("feeremark")
    var feeRemark: String? = null // 行程费用备注
        private set
    @SerializedName("id")
    var id: String? = null // 行程id
        private set
    @SerializedName("journeyCost")
    var journeyCost: Double? = null // 行程费用
        private set
    @SerializedName("mapType")
    var mapType: Int? = null
        private set
    /**
     * Without SerializedName, Gson uses the field name itself as the JSON key; the setter is also
     * public, unlike the fields around it.
     */
    var mergePoint: List<TravelPoint>? = null
    @SerializedName("mergeType")
    var mergeType: Int? = null
        private set
    @SerializedName("parkingfee")
    var parking: Double? = null // 停车费
        private set
    @SerializedName("purposeId")
    var purposeId: Int? = null
        private set
    @SerializedName("purposeName")
    var purposeName: String? = null // 出行目的
        private set
    @SerializedName("startTime")
    var startTime: String? = null // 开始时间
        private set
    @SerializedName("startingLocation")
    var startingLocation: String? = null
        private set
    @SerializedName("startingPoint")
    var startingPoint: String? = null
        private set
    @SerializedName("status")
    var status: Int? = null // 行程状态
        private set
    @SerializedName("toll")
    var toll: Double? = null // 路桥费
        private set
    @SerializedName("type")
    var type: Int = 0 //行程类型
        private set
    @SerializedName("wayUrl")
    var wayUrl: String? = null
        private set
    var childCount: Int = 0
    var isChecked: Boolean = false // true -被选中
    var mapLocalPath: String = "" // 路线图片地址
    var image: String? = "" // 路线图片
    var resume: Boolean = true
    var uuid: Long = -1
    var week: String =""
    var currentDate: String =""
    var viewType: Int = 0
    var personalBackground: Int = 2131165721
    var businessBackground: Int = 2131165721
    /**
     * Taken when the object is built. DateUtil.month counts from 0, so a January
     * date gives 1 here.
     */
    var month: Int = DateUtil.month(Date()) + 1
    var year: Int = DateUtil.year(Date())
    var newState: Int = 0
    var points: List<LatLng>? = null
    var destroy: Boolean = false
    var auto: Boolean = false

    /**
     * Values for viewType, which picks header or data rows. They are separate from the JSON type
     * field. The companion also writes and reads every property for the parcel.
     */
    companion object : Parceler<Records> {
        const val TYPE_HEADER: Int = 1
        const val TYPE_DATA: Int = 2

        /**
         * readValue returns Any?, so the casts to generic lists cannot be checked at runtime; a
         * wrong element type fails only when an element is used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun create(parcel: Parcel): Records = Records().apply {
            // Records() first runs every property initializer, including month and year from
            // today's date, and the reads below overwrite each one. A null loader is enough for
            // boxed Double and Int.
            distance = parcel.readValue(null) as Double?
            duration = parcel.readValue(null) as Double?
            endLocation = parcel.readString()
            endPoint = parcel.readString()
            endTime = parcel.readString()
            feeRemark = parcel.readString()
            id = parcel.readString()
            journeyCost = parcel.readValue(null) as Double?
            mapType = parcel.readValue(null) as Int?
            mergePoint = parcel.readValue(Records::class.java.classLoader) as List<TravelPoint>?
            mergeType = parcel.readValue(null) as Int?
            parking = parcel.readValue(null) as Double?
            purposeId = parcel.readValue(null) as Int?
            purposeName = parcel.readString()
            startTime = parcel.readString()
            startingLocation = parcel.readString()
            startingPoint = parcel.readString()
            status = parcel.readValue(null) as Int?
            toll = parcel.readValue(null) as Double?
            type = parcel.readInt()
            wayUrl = parcel.readString()
            childCount = parcel.readInt()
            // Booleans travel as ints, so any nonzero value reads as true, matching the 1 or 0
            // that write puts out.
            isChecked = parcel.readInt() != 0
            // readString can return null, so the elvis keeps these non-null properties at ""
            // instead.
            mapLocalPath = parcel.readString() ?: ""
            // image is nullable, so a null written here comes back as null with no fallback.
            image = parcel.readString()
            resume = parcel.readInt() != 0
            uuid = parcel.readLong()
            week = parcel.readString() ?: ""
            currentDate = parcel.readString() ?: ""
            viewType = parcel.readInt()
            personalBackground = parcel.readInt()
            businessBackground = parcel.readInt()
            // These replace the month and year computed at construction, so a row read from a
            // parcel keeps its own date rather than the date it was read on.
            month = parcel.readInt()
            year = parcel.readInt()
            newState = parcel.readInt()
            // The class loader lets readValue rebuild the list elements' classes, which a null
            // loader may not find.
            points = parcel.readValue(Records::class.java.classLoader) as List<LatLng>?
            destroy = parcel.readInt() != 0
            auto = parcel.readInt() != 0
        }

        /**
         * Must mirror create exactly: the parcel stores no names, so one field written out of
         * order or with a different method misreads every value after it. flags is not used.
         */
        override fun Records.write(parcel: Parcel, flags: Int) {
            // writeValue writes a type tag before the value, so a null Double or Int survives the
            // round trip; writeInt could not carry null.
            parcel.writeValue(distance)
            parcel.writeValue(duration)
            parcel.writeString(endLocation)
            parcel.writeString(endPoint)
            parcel.writeString(endTime)
            parcel.writeString(feeRemark)
            parcel.writeString(id)
            parcel.writeValue(journeyCost)
            parcel.writeValue(mapType)
            // writeValue writes a List as its size and then each element as a value, so every
            // element must be a type Parcel can write.
            parcel.writeValue(mergePoint)
            parcel.writeValue(mergeType)
            parcel.writeValue(parking)
            parcel.writeValue(purposeId)
            parcel.writeString(purposeName)
            parcel.writeString(startTime)
            parcel.writeString(startingLocation)
            parcel.writeString(startingPoint)
            parcel.writeValue(status)
            parcel.writeValue(toll)
            parcel.writeInt(type)
            parcel.writeString(wayUrl)
            parcel.writeInt(childCount)
            parcel.writeInt(if (isChecked) 1 else 0)
            parcel.writeString(mapLocalPath)
            parcel.writeString(image)
            parcel.writeInt(if (resume) 1 else 0)
            parcel.writeLong(uuid)
            parcel.writeString(week)
            parcel.writeString(currentDate)
            parcel.writeInt(viewType)
            parcel.writeInt(personalBackground)
            parcel.writeInt(businessBackground)
            parcel.writeInt(month)
            parcel.writeInt(year)
            parcel.writeInt(newState)
            parcel.writeValue(points)
            parcel.writeInt(if (destroy) 1 else 0)
            parcel.writeInt(if (auto) 1 else 0)
        }
    }

    /**
     * A new Records has viewType 0 until it is set, which is neither TYPE_HEADER nor TYPE_DATA.
     */
    override fun getItemType(): Int {
        return viewType
    }
}
