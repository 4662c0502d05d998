package com.daltador.stepcounter.db.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

//上传行程数据对象
@Parcelize   //序列化
class UploadBean : Parcelable {

    //开始时间
    var startTime: String? = null

    //结束时间
    var endTime: String? = null

    //开始位置
    var startingLocation: String? = null

    //结束位置
    var endLocation: String? = null

    //开始坐标点
    var startingPoint: String? = null

    //结束坐标点
    var endPoint: String? = null

    //里程
    var distance: Double? = null

    //行程类型
    var type: Int? = 0

    //过路费
    var toll: Double? = null

    //停车费
    var parkingFee: Double? = null

    //停车点
    var parkList:MutableList<ParkingAddressDb> = ArrayList()

    //终端类型
    var termType = 1

    //系统版本号
    var systemVersion: String? = null

    //费用备注
    var feeRemark: String? = null

    //真实路径url
    var wayUrl: String? = null

    //是否手工录入 默认0
    var isManual = 0

    //行程目的
    var purposeId: Int? = null

    //开始行程类型
    var startType = 0

    //结束行程类型
    var endType = 0

    //地图来源
    var mapType = 1
}
