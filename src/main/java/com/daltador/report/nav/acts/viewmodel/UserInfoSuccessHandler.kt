/*
 * Applies a successful user-info response. It copies the fields into the driving storage and
 * DrivingSettings, posts the detection setting on the bus, and tags crash reports with the user id
 * and device. It then publishes the data to userInfo. A failed response only publishes null.
 */
package com.daltador.report.nav.acts.viewmodel

import android.os.Build
import android.text.TextUtils
import com.daltador.report.MileageApp
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.pnetwork.rxbean.DetectionBean
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.UserInfoData
import com.tencent.bugly.crashreport.CrashReport
import app.storage.StorageRegistry
import cn.hutool.core.date.DateUtil
import settings.DrivingSettings

class UserInfoSuccessHandler(val model: AppViewModel) : Function1<ZMResponse<UserInfoData>, Unit> {
    override operator fun invoke(response: ZMResponse<UserInfoData>) {
        if (response.success) {
            val data = response.data
            // A successful response with null data skips every write, but still publishes null to
            // userInfo below.
            if (data != null) {
                val email = data!!.email
                val pushSetting = data!!.journeyPushType
                // These flags arrive as ints, and only 1 means true, both here and for the
                // manual-record and automatic settings.
                val isRecord = data!!.isRecordJourney == 1
                // Email, company name and jpushId are written only when non-empty, so an empty
                // value keeps the stored one. user_name is always written.
                if (!TextUtils.isEmpty(email)) {
                    StorageRegistry
                        .getStorage("driving")
                        .putString("user_email", email)
                }
                val sharedPreferences =
                    StorageRegistry.getStorage("driving")
                sharedPreferences.putInt("user_push_open", pushSetting)
                DrivingSettings.setRecordJourney(isRecord)
                val journeyMonthCount = data!!.journeyMonthCount
                sharedPreferences.putInt("journeyMonthCount", journeyMonthCount)
                DrivingSettings.setAllowManualRecord(data!!.isAllowManualRecord == 1)
                DrivingSettings.setAutomatic(data!!.isAutomatic == 1)
                val memberLeve = data!!.vipType
                sharedPreferences.putInt("USER_MEMBER_LEVE", memberLeve)   //用户的等级
                // DateUtil parses the expiry text into epoch milliseconds, and a null expiry
                // stores 0.
                val memberTime = data!!.vipExpireTime?.let { DateUtil.parse(it as CharSequence).time } ?: 0L
                sharedPreferences.putLong("USER_MEMBER_TIME", memberTime)  //有效期
                sharedPreferences.putString("user_name", data!!.nickName)
                sharedPreferences.putInt("company_driver", data!!.isCompanyDriver) //是否企业车
                if (!TextUtils.isEmpty(data!!.companyName)) {
                    sharedPreferences.putString("company_name", data!!.companyName)
                }
                // Wraps the current DrivingSettings detection value in a DetectionBean and posts
                // it on the bus.
                DetectionBean(DrivingSettings.getDetection()).let { RxNPBusUtils.post(it) }
                if (!TextUtils.isEmpty(data!!.jpushId)) {
                    DrivingSettings.jpushId = data!!.jpushId
                }
                // The numeric id is stored as a string and is also set as the crash-report user
                // id.
                sharedPreferences.putString("user_id", data!!.id.toString())
                CrashReport.setUserId(data!!.id.toString())
                CrashReport.setDeviceModel(
                    MileageApp.getInstance(),
                    Build.BRAND + "-" + Build.MODEL
                )
            }
            model.userInfo.setValue(response.data)
        } else {
            model.userInfo.setValue(null)
        }
    }
}
