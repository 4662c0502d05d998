/*
 * Bundles a request result: status code, success flag, and nullable user, monthly drive and route
 * data.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class UnclassifiedModel : Parcelable{
    var code = 0
    var success = false
    var userInfo: UserInfoData? = null
    var allMonthDrivesBean: AllMonthDrivesBean? = null
    var routeModel: RouteModel? = null
}
