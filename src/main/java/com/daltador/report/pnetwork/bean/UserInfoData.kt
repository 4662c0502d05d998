/*
 * A user's account profile with journey-recording and membership settings; @Parcelize makes it
 * Parcelable so it can be put into an Intent or Bundle.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only parameters with defaults may be left out when constructing; the var settings fields can be
 * reassigned afterwards.
 */
@Parcelize
data class UserInfoData(
    val companyName: String? = null,
    val createDate: String,
    val id: Int,
    val loginName: String,
    val nickName: String,
    val phone: String,
    val email: String,
    val jpushId: String,
    var journeyPushType: Int = 1,
    var isRecordJourney: Int = 1,
    var journeyMonthCount: Int = 0,
    var vipType: Int = 0,
    var isAllowManualRecord: Int = 0,
    var isAutomatic: Int = 0,
    var isCompanyDriver: Int = 0,
    var vipExpireTime: String? = null,
    val appVersion: String,
    val systemVersion: String,
    val journeyParkConfig: Int,
    val journeyParkDuration: String? = null
) : Parcelable
