/*
 * Shows a permission centre screen in which each row shows whether a permission or system setting
 * is on. Row states are re-read when the view is set up and on every resume. refreshPermissions
 * queries the notification, location and runtime-permission states, marks rows it cannot check as
 * off, then adjusts row titles and visibility by device maker. A "HUAWEI_HEATH" string arriving on
 * the shared bus opens a consent dialog. A later grant of the Huawei activity-recognition
 * permission updates that row and posts a PermissionEvent.
 */
package com.daltador.report.nav.acts

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.daltador.report.MileageApp
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.common.base.utils.RxBusDisposables
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityShowPermissionBinding
import com.daltador.report.nav.ui.dialogs.CommonMessageDialog
import com.daltador.report.pnetwork.rxbean.PermissionEvent
import com.daltador.report.newui.HomeActivity
import com.daltador.stepcounter.utils.DeviceInfoUtils
import permission.PermissionRequest

class DrivingPermissionActivity : BaseToolBarActivity<ActivityShowPermissionBinding>() {

    override fun getBindingInflater(): (LayoutInflater) -> ActivityShowPermissionBinding
        = ActivityShowPermissionBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When recreated from saved state, restart from the home screen
        if(savedInstanceState!=null){
            val backIntent=Intent(this, HomeActivity::class.java)
            // These flags clear the existing task so the home screen starts a fresh one; this
            // activity does not call finish itself.
            backIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(backIntent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reading on every resume lets a change the user made elsewhere, such as in system
        // settings, show up on return.
        refreshPermissions()
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initTitle(): String {
        return "权限中心"
    }

    override fun initView(savedInstanceState: Bundle?) {
        refreshPermissions()
    }



    override fun initListener() {
        // The subscription is handed to RxBusDisposables together with this activity. Only string
        // events are received, only the exact value "HUAWEI_HEATH" acts, and the empty error
        // handler drops stream errors.
        RxBusDisposables.addDisposable(
            RxNPBusUtils.busSubject.ofType(String::class.java).subscribe({ event ->
                when (event) {
                    "HUAWEI_HEATH" -> {
                        CommonMessageDialog.newInstance("温馨提示", "我们需要您的运动与健康权限，用于检测您是否在驾驶，是否同意",
                            HealthPermissionListener(this)).show(supportFragmentManager, "CommonMessageDialog")
                    }
                    else -> {}
                }
            }, { }), this
        )
    }

    override fun onDestroy() {
        RxNPBusUtils.unregister(this)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The row state is re-read with checkSelfPermission rather than taken from grantResults.
        // PermissionEvent then tells other bus listeners that the grant happened.
        if (permissions.contains("com.huawei.hms.permission.ACTIVITY_RECOGNITION") &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            binding.plHuaweiHeath?.updateStatus(
                ContextCompat.checkSelfPermission(
                    this,  "com.huawei.hms.permission.ACTIVITY_RECOGNITION"
                ) == PackageManager.PERMISSION_GRANTED,
                "P_HEATH")
            RxNPBusUtils.post(PermissionEvent())
        }
    }

    /**
     * 刷新权限
     */
    fun refreshPermissions() {
        // On API level S and above a row is on only if the app-level notification switch is
        // enabled and POST_NOTIFICATIONS is granted. On lower levels the switch alone decides.
        binding.plNotification?.updateStatus( if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                NotificationManagerCompat.from(MileageApp.getInstance()).areNotificationsEnabled() &&
                        PermissionRequest.isGranted(this,Manifest.permission.POST_NOTIFICATIONS)
            }else{
                NotificationManagerCompat.from(MileageApp.getInstance()).areNotificationsEnabled()
            }, "P_NOTIFICATION")
        // This row reflects device location services, not app permissions: it is on if either the
        // GPS or the network provider is enabled, so GPS off with network on still shows on.
        binding.plLocationInfo?.let {
            val manager = MileageApp.getInstance().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            it.updateStatus(manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER), "P_LOCATION_INFO")
        }
        // All three permissions must be granted, so a foreground-only grant without background
        // location shows as off.
        binding.plLocation?.updateStatus( PermissionRequest.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                PermissionRequest.isGranted(this,Manifest.permission.ACCESS_COARSE_LOCATION) &&
                PermissionRequest.isGranted(this,Manifest.permission.ACCESS_BACKGROUND_LOCATION),"P_LOCATION")
        binding.plHeath?.updateStatus(PermissionRequest.isGranted(this,Manifest.permission.ACTIVITY_RECOGNITION),"P_HEATH")
        binding.plHuaweiHeath?.updateStatus(ContextCompat.checkSelfPermission(
            this,
            "com.huawei.hms.permission.ACTIVITY_RECOGNITION"
        ) == PackageManager.PERMISSION_GRANTED,"P_HEATH")

        binding.plStorage?.updateStatus(PermissionRequest.isGranted(this,Manifest.permission.MANAGE_EXTERNAL_STORAGE), "P_STORAGE")
        // No check is made for these two rows, so they always show as off here.
        binding.plHms?.updateStatus(false,"P_HMS")
        binding.plBackground?.updateStatus(false,"P_BACKGROUND")

        // The branches only change row titles and visibility. Huawei devices show the HMS and
        // Huawei health rows, and every other maker hides both. Titles give the settings path to
        // follow on that maker's system.
        if (DeviceInfoUtils.isHuawei()) {
            binding.plHms?.visibility=View.VISIBLE
            binding.plHuaweiHeath?.visibility=View.VISIBLE
            binding.plBackground?.setTitle("应用启动管理->手动管理->打开全部开关")
            binding.plAuto?.setTitle("应用启动管理->手动管理->打开全部开关")
        } else if (DeviceInfoUtils.isSamsung()) {
            binding.plAuto?.setTitle("智能管理器->应用程序管理->允许自动运行")
            binding.plBackground?.setTitle("应用程序信息->电池->不受限制")
            binding.plHeath?.setTitle("权限->身体活动->允许")
            binding.plHms?.visibility=View.GONE
            binding.plHuaweiHeath?.visibility=View.GONE
        } else if (DeviceInfoUtils.isXiaomi()) {
            binding.plBackground?.setTitle("应用程序信息->省电策略->无限制")
            binding.plHeath?.setTitle("权限->运动与健康->允许")
            binding.plHms?.visibility=View.GONE
            binding.plHuaweiHeath?.visibility=View.GONE
        }else{
            binding.plHms?.visibility=View.GONE
            binding.plHuaweiHeath?.visibility=View.GONE

        }

        // Like the HMS and background rows, auto-start, battery and Wi-Fi are always shown as off
        // because no state is queried for them.
        binding.plAuto?.updateStatus(false,"P_AUTO_START")
        binding.plBattery?.updateStatus(false,"P_BATTERY")
        binding.plWifi?.updateStatus(false,"Wi-Fi")
    }

}
