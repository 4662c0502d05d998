package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/*
属性	属性key	属性类型	必填	描述
JourneyDTO	records	List	否	JourneyDTO对象记录
JourneyDTO	total	Int	否	总个数
JourneyDTO	success	Boolean	否	是否成功
JourneyDTO	allMonthDrivesBean	Object	否	历史行程里程信息
* */
@Parcelize
class DrivesModel : Parcelable {
    var records: MutableList<Records>? = null
    /**
     * total and success default to 0 and false when the keys are missing.
     */
    var total: Int = 0
    var success: Boolean = false
    var allMonthDrivesBean: AllMonthDrivesBean? = null
}
