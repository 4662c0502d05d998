/*
 * Shows a permission status screen where each row in the binding gets a granted flag and a key,
 * worked out from notification settings, location providers, runtime permissions and the device
 * brand. refreshPermissionStatus runs from initView and again from every onResume, so the rows
 * follow changes the user makes in system settings. A String subscription on RxNPBusUtils opens a
 * confirmation dialog when it receives "HUAWEI_HEATH". onRequestPermissionsResult updates the HMS
 * row and posts a PermissionEvent. When the activity is recreated from saved state, onCreate
 * starts HomeActivity in a fresh task.
 */
package com.daltador.report.newui.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.daltador.report.MileageApp
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.common.base.utils.addDisposable
import com.daltador.report.databinding.ActivityShowPermissionBinding
import com.daltador.report.dialogs.CommonMessageDialog
import com.daltador.report.newui.HomeActivity
import com.daltador.report.pnetwork.rxbean.PermissionEvent
import com.daltador.stepcounter.utils.DeviceInfoUtils
import callbacks.ConfirmCallback
import permission.PermissionRequest

class DrivingPermissionActivity : BaseToolBarActivity<ActivityShowPermissionBinding>() {

    override fun getBindingInflater(): (LayoutInflater) -> ActivityShowPermissionBinding
        = ActivityShowPermissionBinding::inflate

    override fun initTitle(): String {
        return "权限中心"
    }

    override fun initView(savedInstanceState: Bundle?) {
        refreshPermissionStatus()
    }

    /**
     * Each row's state is rebuilt from the current system state on every call, so calling it again
     * is harmless; every row is reached with ?., so a row missing from the layout is skipped.
     */
    fun refreshPermissionStatus() {
        binding.notificationPermission?.setGranted(NotificationManagerCompat.from(MileageApp.getContext()).areNotificationsEnabled(), "P_NOTIFICATION")

        // The location service counts as on if either provider is enabled, e.g. GPS off and
        // network on still gives true.
        binding.locationServicePermission?.let { item ->
            val locationManager: LocationManager = MileageApp.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val locationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                  || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            item.setGranted(locationEnabled, "P_LOCATION_INFO")
        }

        // All three location permissions must be granted, so a user who allowed only foreground
        // location still sees this row as not granted.
        binding.locationPermission?.setGranted(
            PermissionRequest.isGranted(this@DrivingPermissionActivity, Manifest.permission.ACCESS_FINE_LOCATION) &&
            PermissionRequest.isGranted(this@DrivingPermissionActivity, Manifest.permission.ACCESS_COARSE_LOCATION) &&
            PermissionRequest.isGranted(this@DrivingPermissionActivity, Manifest.permission.ACCESS_BACKGROUND_LOCATION),
            "P_LOCATION"
        )
        binding.activityRecognitionPermission?.setGranted(PermissionRequest.isGranted(this@DrivingPermissionActivity, Manifest.permission.ACTIVITY_RECOGNITION), "P_HEATH")
        // The HMS permission is checked by its string name through ContextCompat rather than
        // through PermissionRequest; its granted state is set here even on devices where the row
        // is hidden below.
        binding.hmsActivityRecognitionPermission?.setGranted(
            ContextCompat.checkSelfPermission(
                this@DrivingPermissionActivity,
                "com.huawei.hms.permission.ACTIVITY_RECOGNITION"
            ) == PackageManager.PERMISSION_GRANTED,
            "P_HEATH"
        )
        binding.storagePermission?.setGranted(PermissionRequest.isGranted(this@DrivingPermissionActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE), "P_STORAGE")
        // These rows and the auto-start, battery and "3" rows below are always set to false, with
        // no check behind them.
        binding.hmsPermission?.setGranted(false, "P_HMS")

        binding.backgroundPermission?.setGranted(false, "P_BACKGROUND")
        // The brand decides which rows are visible and which tips they show: only Huawei shows the
        // two HMS rows, and brands outside this chain get no tips.
        if (DeviceInfoUtils.isHuawei()) {
            binding.hmsPermission?.visibility = View.VISIBLE
            binding.hmsActivityRecognitionPermission?.visibility = View.VISIBLE
            binding.backgroundPermission?.setTip("应用启动管理->手动管理->打开全部开关")
            binding.autoStartPermission?.setTip("应用启动管理->手动管理->打开全部开关")
        } else if (DeviceInfoUtils.isSamsung()) {
            binding.autoStartPermission?.setTip("智能管理器->应用程序管理->允许自动运行")
            binding.backgroundPermission?.setTip("应用程序信息->电池->不受限制")
            binding.activityRecognitionPermission?.setTip("权限->身体活动->允许")
            binding.hmsPermission?.visibility = View.GONE
            binding.hmsActivityRecognitionPermission?.visibility = View.GONE
        } else if (DeviceInfoUtils.isXiaomi()) {
            binding.backgroundPermission?.setTip("应用程序信息->省电策略->无限制")
            binding.activityRecognitionPermission?.setTip("权限->运动与健康->允许")
            binding.hmsPermission?.visibility = View.GONE
            binding.hmsActivityRecognitionPermission?.visibility = View.GONE
        } else {
            binding.hmsPermission?.visibility = View.GONE
            binding.hmsActivityRecognitionPermission?.visibility = View.GONE
        }

        binding.autoStartPermission?.setGranted(false, "P_AUTO_START")
        binding.batteryPermission?.setGranted(false, "P_BATTERY")
        binding.otherPermission?.setGranted(false, "3")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results that include the HMS permission are handled; the state is then read again
        // with checkSelfPermission, and PermissionEvent tells bus subscribers that it changed.
        if (permissions.contains("com.huawei.hms.permission.ACTIVITY_RECOGNITION")) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                binding.hmsActivityRecognitionPermission?.setGranted(
                    ContextCompat.checkSelfPermission(
                        this@DrivingPermissionActivity,
                        "com.huawei.hms.permission.ACTIVITY_RECOGNITION"
                    ) == PackageManager.PERMISSION_GRANTED,
                    "P_HEATH"
                )
                RxNPBusUtils.post(PermissionEvent())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the activity is being recreated, so it starts HomeActivity with
        // the existing task cleared instead of restoring this screen.
        if (savedInstanceState != null) {
            val intent = Intent(this, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    private fun showPermissionDialog(title: String, message: String, listener: ConfirmCallback) {
        CommonMessageDialog.newInstance(title, message, listener)
            .show(supportFragmentManager, "CommonMessageDialog")
    }

    /**
     * Only String events reach this handler, errors go to an empty handler, and addDisposable ties
     * the subscription to this activity.
     */
    override fun initListener() {
        // 使用 [data: String] 来接收指定类型（String）的事件
        RxNPBusUtils.busSubject.ofType(String::class.java).subscribe({ data: String ->
            if (data == "HUAWEI_HEATH") {
                showPermissionDialog(
                    "温馨提示",
                    "我们需要您的运动与健康权限，用于检测您是否在驾驶，是否同意",
                    PermissionConfirmCallback(this)
                )
            }
        }, { }).addDisposable(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onDestroy() {
        // The bus registration is dropped before the base class tears down.
        RxNPBusUtils.unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Rechecking here picks up changes made while the user was away in system settings.
        refreshPermissionStatus()
    }
}
