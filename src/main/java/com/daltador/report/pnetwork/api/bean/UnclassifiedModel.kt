/*
 * Groups a result code, a success flag and optional drives, route, user and purpose objects into
 * one mutable holder.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import com.daltador.report.pnetwork.bean.RouteModel
import com.daltador.report.pnetwork.bean.UserInfoData
import kotlinx.parcelize.Parcelize
import com.daltador.report.net.bean.AllMonthDrivesBean
import com.daltador.report.pnetwork.bean.JourneyPurposeBean

@Parcelize
class UnclassifiedModel : Parcelable {
    var allMonthDrivesBean: AllMonthDrivesBean? = null
    /**
     * code stays 0 and success stays false until a caller sets them; the object fields stay null
     * if never assigned.
     */
    var code: Int = 0
    var routeModel: RouteModel? = null
    var success = false
    var userInfo: UserInfoData? = null
    var purposeBean: JourneyPurposeBean? = null
}
