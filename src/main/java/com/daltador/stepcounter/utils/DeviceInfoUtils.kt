/*
 * Answers device questions for the app: which vendor the phone comes from (by Build.BRAND, a
 * hidden system property and an HMS availability check), what name it shows, whether location,
 * activity-recognition and battery-optimisation permissions apply, and whether power-save mode is
 * on. The object holds no fields, so each method reads system state afresh. Several checks swallow
 * exceptions and answer false or a fallback string rather than throwing.
 */
package com.daltador.stepcounter.utils

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import com.gyf.cactus.Cactus
import com.huawei.hms.api.HuaweiApiAvailability
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import permission.PermissionRequest

object DeviceInfoUtils {

    /**
     * 判断是否为华为设备
     */
    fun isHuawei(): Boolean {

        // A null brand skips every check and returns false. Otherwise the checks short-circuit in
        // order: the brand "huawei", then the MagicUI/MagicOS property, then the HMS availability
        // query. That query only runs when the first two fail, and it counts as a match only for a
        // result of 0.
        Build.BRAND?.lowercase(Locale.getDefault())?.let {
            if (it == "huawei" || isMagicUi() || (!isMagicUi() && HuaweiApiAvailability.getInstance()
                    .isHuaweiMobileServicesAvailable(Cactus.h.a().c) == 0)
            )
                return true
        }
        return false
    }


    /**
     * 是否是XIAOMI手机
     */
    fun isXiaomi(): Boolean {
        // The brand is compared lowercased, so Xiaomi and Redmi phones match regardless of case.
        Build.BRAND?.lowercase(Locale.getDefault())?.let {
            if (it == "xiaomi") {
                return true
            }
        }
        Build.BRAND?.lowercase(Locale.getDefault())?.let {
            if (it == "redmi") {
                return true
            }
        }
        return false
    }

    /**
     * 是否为三星设备
     */
    fun isSamsung(): Boolean {
        Build.BRAND?.lowercase(Locale.getDefault())?.let {
            if (it == "samsung") {
                return true
            }
        }
        return false
    }


    /**
     * 是否为MagicUI或MagicOS系统
     */
    fun isMagicUi(): Boolean {
        var isMagicUI = ""
        try {
            // SystemProperties.get is reached through reflection, and the class is passed as the
            // receiver, which a static call ignores. Any failure leaves the string empty.
            val classforName = Class.forName("android.os.SystemProperties")
            val method = classforName.getDeclaredMethod("get", String::class.java)
            isMagicUI =
                method.invoke(classforName, "ro.build.version.emui") as String
        } catch (e: ClassNotFoundException) {
        } catch (e: NoSuchMethodException) {
        } catch (e: IllegalAccessException) {
        } catch (e: InvocationTargetException) {
        } catch (e: Exception) {
        }
        // An empty or unrelated property value gives false, so systems without the property simply
        // answer false.
        return if (TextUtils.isEmpty(isMagicUI)) {
            false
        } else {
            isMagicUI.contains("MagicUI") || isMagicUI.contains("MagicOS")
        }
    }

    /**
     * 获取设备名称
     * @return String 设备名称
     */
    fun getDeviceName(): String = if (isHuawei()) {
        // Huawei devices combine the brand with the secure bluetooth_name setting, while others
        // read the global device_name setting. An exception in either lookup falls back to
        // BRAND-MODEL, so brand X and model Y give X-Y.
        try {
            (Build.BRAND + " " + Settings.Secure.getString(
                Cactus.h.a().c?.contentResolver,
                "bluetooth_name"
            ))
        } catch (e: Exception) {
            "${Build.BRAND}-${Build.MODEL}"
        }
    } else {
        try {
            Settings.Global.getString(Cactus.h.a().c?.contentResolver, "device_name")
        } catch (e: Exception) {
            "${Build.BRAND}-${Build.MODEL}"
        }
    }

    /**
     * 精确定位和粗略定位权限
     * @param context Context? 上下文
     * @return Boolean 权限是否打开
     */
    fun hasLocationPermission(context: Context?): Boolean {
        // Fine and coarse location must both be granted, and either one alone returns false.
        if (PermissionRequest.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
            PermissionRequest.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            return true
        }
        return false
    }

    /**
     * 后台定位权限
     * @param context Context? 上下文
     * @return Boolean 权限是否打开
     */
    fun hasBackgroundLocationPermission(context: Context?): Boolean {
        return PermissionRequest.isGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    /**
     * Activity recognition is a runtime permission only from Android 10 (Q).
     */
    fun noActivityPermissionNeeded(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

    /**
     * 是否有身体活动权限
     */
    fun hasActivityRecognitionPermission(context: Context?): Boolean {
        // A null context answers false without consulting the permission helper.
        context ?: return false
        return if (PermissionRequest.isGranted(context, Manifest.permission.ACTIVITY_RECOGNITION)) {
            true
        } else {
            false
        }
    }


    /**
     * 是否跳过电池优化: 权限REQUEST_IGNORE_BATTERY_OPTIMIZATIONS已授予, 或应用在电池优化白名单中, 返回 true
     * @param context Context? 上下文
     * @return Boolean 权限是否打开
     */
    fun isIgnoringBatteryOptimizations(context: Context?): Boolean {
        /**
         * 1、如果权限REQUEST_IGNORE_BATTERY_OPTIMIZATIONS已授予,判断为true
         * 2、如果权限REQUEST_IGNORE_BATTERY_OPTIMIZATIONS未授予,以应用是否在电池优化白名单中作为判断.
         */
        return PermissionRequest.isGranted(
            context,
            Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        ) ||
                run {
                    // This runs only when the permission check is false. A null context makes
                    // context!! throw inside the try, and that, like any PowerManager failure,
                    // yields false.
                    val value = try {
                        val pm = context!!.getSystemService(Context.POWER_SERVICE) as PowerManager?
                        pm != null && pm.isIgnoringBatteryOptimizations(context.packageName)
                    } catch (e: Exception) {
                        false
                    }
                    value
                }
    }




    /**
     * 是否处于省电模式
     *
     */
    fun isPowerSaveMode2(context: Context): Boolean {
        // Any failure to get or cast the PowerManager leaves this default false.
        var flag = false
        try {
            val localObject = context.getSystemService(Context.POWER_SERVICE)
            flag = (localObject as PowerManager).isPowerSaveMode
        } catch (localException: Exception) {

        }
        return flag
    }



}
