/*
 * Applies a user-info response. On success with data, it copies profile and setting fields into
 * the "driving" and "key_driving" storages. It also posts the detection status through
 * RxNPBusUtils and tags crash reports with the phone and device model. The view model's userInfo
 * then gets the data, which may be null even on success. An unsuccessful response sets userInfo to
 * null. Integer flags are stored as booleans that are true only when the value equals 1.
 */
package com.daltador.report.newui.viewmodel

import android.os.Build
import android.text.TextUtils

import com.daltador.report.MileageApp
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.UserInfoData
import com.daltador.report.pnetwork.rxbean.DetectionBean
import com.tencent.bugly.crashreport.CrashReport

import app.storage.StorageRegistry

internal class UserInfoSuccessHandler(private val model: AppViewModel) : (ZMResponse<UserInfoData?>) -> Unit {
  override fun invoke(it: ZMResponse<UserInfoData?>) {
    if (it.success) {
      val data = it.data
      if (data != null) {
        val emailValue = data.email
        val journeyPushTypeValue = data.journeyPushType
        val isRecordJourneyValue = data.isRecordJourney

        // Email is written only when non-empty, so a previously stored email survives a blank
        // value; jpushId follows the same rule.
        if (!TextUtils.isEmpty(emailValue)) {
          StorageRegistry.getStorage("driving").putString("user_email", emailValue)
        }
        StorageRegistry.getStorage("driving").putInt("user_push_open", journeyPushTypeValue)
        // detection_status goes to key_driving, not driving, and any value other than 1 stores
        // false.
        StorageRegistry.getStorage("key_driving").putBoolean("detection_status", isRecordJourneyValue == 1)

        val journeyMonthCountValue = data.journeyMonthCount
        StorageRegistry.getStorage("driving").putInt("journeyMonthCount", journeyMonthCountValue)
        StorageRegistry.getStorage("driving").putBoolean("is_allow_manual_record", data.isAllowManualRecord == 1)
        StorageRegistry.getStorage("driving").putBoolean("ISAUTOMATIC_CLASSIFIED", data.isAutomatic == 1)
        StorageRegistry.getStorage("driving").putInt("USER_MEMBER_LEVE", data.vipType)

        // A null expiry time or company name is stored as an empty string, while nickName and
        // phone are passed on as they come.
        val vipExpireTime = data.vipExpireTime ?: ""
        StorageRegistry.getStorage("driving").putString("vip_expire_time", vipExpireTime)

        val nickNameValue = data.nickName
        StorageRegistry.getStorage("driving").putString("user_name", nickNameValue)
        StorageRegistry.getStorage("driving").putInt("company_driver", data.isCompanyDriver)
        val companyNameValue = data.companyName ?: ""
        StorageRegistry.getStorage("driving").putString("company_name", companyNameValue)

        // Park duration defaults to 30 and is stored multiplied by 60
        val journeyParkDurationValue = (data.journeyParkDuration ?: "30").toInt() * 60
        StorageRegistry.getStorage("driving").putInt("enddriving_click_sensor_time", journeyParkDurationValue)
        StorageRegistry.getStorage("driving").putBoolean("is_open_parking", data.journeyParkConfig == 1)

        // The posted DetectionBean carries the stored detection_status, or true if nothing is
        // stored.
        val getEndDrivingSensorOption: Boolean =
          StorageRegistry.getStorage("key_driving").getBoolean("detection_status", true)
        RxNPBusUtils.post(DetectionBean(getEndDrivingSensorOption))

        if (!TextUtils.isEmpty(data.jpushId)) {
          val jPushIdValue = data.jpushId
          StorageRegistry.getStorage("driving").putString("user_jpush_id", jPushIdValue)
        }

        val idValue = data.id
        StorageRegistry.getStorage("driving").putInt("user_id_pro", idValue)
        val phoneValue = data.phone
        StorageRegistry.getStorage("driving").putString("user_phone", phoneValue)
        CrashReport.setUserId(data.phone)
        CrashReport.setDeviceModel(MileageApp.getInstance(), Build.BRAND + "-" + Build.MODEL)
      }
      model.userInfo.value = it.data
    } else {
      model.userInfo.value = null
    }
  }
}
