/*
 * Collects a snapshot of device settings, granted permissions, available sensors, location mode,
 * scan time and phone brand in one mutable Parcelable.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Booleans default to false; the autostart and background-run fields are strings defaulting to 未知,
 * so they can hold an unknown state besides yes or no, while locType and scanTime use -1, and
 * brand and customerId use an empty string, to mean not yet set.
 */
@Parcelize
class PermissionBean : Parcelable {

    // 通知是否打开
    var notification: Boolean = false

    // 蓝牙是否打开
    var bluetooth: Boolean = false

    // 是否连上WiFi
    var isWifi: Boolean = false

    // 是否开启飞行模式
    var airPlane: Boolean = false

    // 是否开启省电模式
    var batteryMode: Boolean = false

    // 是否开启电池优化关闭
    var optimizations: Boolean = false

    // 是否允许自启动
    var starting: String = "未知"

    // 是否允许后台运行
    var backgroundAllowed: String = "未知"

    // 是否允许读取手机状态
    var phoneState: Boolean = false

    // 是否允许获取定位权限
    var location: Boolean = false
    // 是否允许后台获取定位权限
    var backgroundLocation: Boolean = false

    // 是否获取运动权限
    var activityRecognition: Boolean = false

    // 是否获取储存权限
    var storage: Boolean = false

    // 是否具有加速度传感器
    var supportAccelerometer: Boolean = false

    // 是否具有角度旋转传感器
    var supportRotationVector: Boolean = false

    // 是否具有陀螺仪传感器
    var supportGyroscope: Boolean = false

    // 定位模式
    var locType: Int = -1

    // 扫描时间
    var scanTime = -1L

    // 手机品牌
    var brand: String = ""

    // 手机型号
    var customerId: String = ""
}
