package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**查询单个行程
属性	属性key	属性类型	必填	描述
JourneyDetailDTO	startingPoint	String	否	开始位置
JourneyDetailDTO	startingLocation	String	否	开始经纬度
JourneyDetailDTO	endPoint	String	否	结束位置
JourneyDetailDTO	endLocation	String	否	结束经纬度
JourneyDetailDTO	startTime	String	否	开始时间
JourneyDetailDTO	endTime	String	否	结束时间
JourneyDetailDTO	purposeId	Integer	否	用途ID
JourneyDetailDTO	purposeName	string	否	用途名称
JourneyDetailDTO	mapType	Integer	否	地图转换类型
JourneyDetailDTO	type	Integer	否	类型
JourneyDetailDTO	imgUrl	String	否	截图路径
JourneyDetailDTO	termType	Integer	否	类型
JourneyDetailDTO	addressImages	String	否	地址截图地址
JourneyDetailDTO	parkingFee	Double	否	停车费
JourneyDetailDTO	toll	Double	否	过路费
JourneyDetailDTO	distance	Double	否	里程数
JourneyDetailDTO	duration	Double	否	时长
JourneyDetailDTO	wayUrl	String	否	路劲图Url
JourneyDetailDTO	status	Integer	否	行程状态
JourneyDetailDTO	reason	String	否	评估理由
JourneyDetailDTO	mergeType	Integer	否	合并类型
 */
@Parcelize
class DrivesDetail : Parcelable {
    /**
     * Every field is nullable and starts null, so any key absent from the response stays null and
     * callers must check before use.
     */
    val startingPoint: String? = null
    val startingLocation: String? = null
    val endPoint: String? = null
    val endLocation: String? = null
    var startTime: String? = null
    var endTime: String? = null
    val purposeId: Int? = null
    val purposeName: String? = null
    val mapType: Int? = null
    val termType: Int? = null
    val type: Int? = null
    val imgUrl: String? = null
    val parkingFee: Double? = null
    val toll: Double? = null
    val distance: Double? = null
    val duration: Double? = null
    val addressImages: String? = null
    /**
     * Only startTime, endTime, wayUrl, feeRemark and id are var and can be reassigned after
     * construction; the rest are read-only.
     */
    var wayUrl: String? = null
    val status: Int? = null
    val reason: String? = null
    /**
     * feeRemark, parkList and id do not appear in the field table above.
     */
    var feeRemark: String? = null
    val mergeType: Int? = null
    val parkList: List<ParkingAddress>? = null
    var id: Int? = null
}
