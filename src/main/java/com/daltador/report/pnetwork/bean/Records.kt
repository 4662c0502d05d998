package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import cn.hutool.core.date.DateUtil
import com.amap.api.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.daltador.report.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.Date
import kotlinx.parcelize.Parcelize

//行程实体类
@Parcelize
class Records() : Parcelable, MultiItemEntity {
    /**
     * Gson sets these by reflection despite the private setters. Because the class has a no-arg
     * constructor, the initial values below hold for any key missing from the JSON.
     */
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

    /**
     * The JSON key is lowercase "feeremark", not the property name.
     */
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

    /**
     * This reads the JSON key "parkingfee" into a property named parking.
     */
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

    @SerializedName("type")
    var type: Int = 0
        private set

    /**
     * These fields have no SerializedName, but Gson still matches any JSON key with the same name.
     */
    var currentDate: String = ""
    var mapLocalPath: String = ""
    var image: String? = ""
    var resume: Boolean = true
    var newState: Int = 0
    var uuid: Long = -1L
    var viewType: Int = 0
    /**
     * Hutool's month is 0-based, so March gives 2 + 1 = 3. Both values are taken from the clock at
     * construction.
     */
    var month: Int = DateUtil.month(Date()) + 1
    var year: Int = DateUtil.year(Date())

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
     * These are the viewType values, which itemType reports.
     */
    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_DATA = 2
    }

    override fun getItemType(): Int
        = viewType
}
