/*
 * Shows a screen of permission and device-setting rows, each with a status button that reads done
 * or prompts the user to act. Row taps reach their handlers through throttled click streams. The
 * nested ConfirmCallback listeners call the private request methods, and each of those passes a
 * callback object to a PermissionRequest. refreshPermissionStatus repaints every button on each
 * onResume, and listeners also call it directly when nothing is left to request. The vendor
 * activity permission is the only one requested through the platform API, and its grant is posted
 * on RxNPBusUtils as a PermissionEvent.
 */
package com.daltador.report.newui.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.daltador.report.MileageApp
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityPhonePermissionBinding
import com.daltador.report.dialogs.CommonMessageDialog
import com.daltador.report.dialogs.MultiActionClickListener2
import com.daltador.report.dialogs.MultiActionConsumer
import com.daltador.report.pnetwork.rxbean.PermissionEvent
import com.daltador.report.permissions.areNotificationsEnabled
import com.daltador.report.permissions.hasActivityRecognitionPermission
import com.daltador.report.permissions.hasHuaweiActivityPermission
import com.daltador.report.permissions.hasLocationPermission
import com.daltador.report.permissions.isIgnoringBatteryOptimizations
import com.daltador.stepcounter.utils.DeviceInfoUtils
import app.dispatch.ClickDispatcher
import handlers.AppHandlers
import callbacks.ConfirmCallback
import viewclicks.ViewClicks
import permission.PermissionRequest
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 权限设置界面
 */
class MileagePermissionActivity : BaseActivity<ActivityPhonePermissionBinding>(ActivityPhonePermissionBinding::inflate) {

    /**
     * Status bar options are set on the builder returned by immersionBar(), with flBack passed as
     * the title view and init() called only after every option is in place.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val statusBar = immersionBar()
        statusBar.statusBarColor(2131035069)
        statusBar.immersionBar.autoDarkModeEnable(true)
        statusBar.titleView(mViewBinding.flBack)
        statusBar.init()
    }

    @SuppressLint("CheckResult")
    override fun initListeners() {
        // Only flBack uses a plain click listener; every other row is wired through a ViewClicks
        // stream with throttled() before its handler, and each handler object is given this
        // activity.
        mViewBinding.flBack.setOnClickListener(MultiActionClickListener2(this, 3))
        val clicks = ViewClicks.clicks(mViewBinding.itemLayoutSeven)
        val unit = TimeUnit.SECONDS
        clicks.throttled().subscribe(PermissionResultConsumer(this, 0))
        ViewClicks.clicks(mViewBinding.itemLayoutThree).throttled().subscribe(cn.hutool.core.map.e(this, 5))
        ViewClicks.clicks(mViewBinding.itemLayoutFive).throttled().subscribe(ClickDispatcher(this, 4))
        ViewClicks.clicks(mViewBinding.itemLayoutFour).throttled().subscribe(cn.hutool.core.map.h_2(this, 2))
        ViewClicks.clicks(mViewBinding.itemLayoutTwo).throttled().subscribe(cn.hutool.core.map.i_2(this, 2))
        ViewClicks.clicks(mViewBinding.btnLocationService).throttled().subscribe(MultiActionConsumer(this, 1))
        ViewClicks.clicks(mViewBinding.itemLayoutEight).throttled().subscribe(androidx.core.view.inputmethod.a_2(this))
        ViewClicks.clicks(mViewBinding.itemLayoutOne).throttled().subscribe(cn.hutool.core.lang.o(this, 2))
        ViewClicks.clicks(mViewBinding.itemLayoutSix).throttled().subscribe(MileagePermissionResultCallback(this))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // requestCode is not compared. A grant of the vendor permission string alone triggers the
        // event.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reading index 0 matches the vendor listener below, which asks for that single
        // permission, and isNotEmpty guards against an empty result array.
        if (
            permissions.contains("com.huawei.hms.permission.ACTIVITY_RECOGNITION")
                && grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            // Subscribers on the bus learn of the grant; this method does not repaint the rows
            // itself.
            RxNPBusUtils.post(PermissionEvent())
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume because each status can change outside this screen, in system
        // settings or a permission dialog.
        refreshPermissionStatus()
    }

    /**
     * Each request method builds a fresh PermissionRequest, adds the permissions it needs and
     * passes a callback wrapping this activity; the callback type decides what follows the result.
     */
    private fun requestBluetooth() {
        val request = PermissionRequest(this)
        request.addPermission(Manifest.permission.BLUETOOTH_CONNECT)
        request.request(MileagePermissionSettingsCallback(this))
    }

    /**
     * Asks only for the standard activity-recognition permission; the vendor permission is
     * requested separately by the vendor listener below.
     */
    private fun requestHeath() {
        val request = PermissionRequest(this)
        request.addPermission(Manifest.permission.ACTIVITY_RECOGNITION)
        request.request(MileageActivityRecognitionCallback(this))
    }

    /**
     * Foreground and background location go into one request; refreshPermissionStatus marks the
     * row done only once background location is granted as well.
     */
    private fun requestLocation() {
        val request = PermissionRequest(this)
        request.addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        request.addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        request.addPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        request.request(MileagePermissionGrantCallback(this))
    }

    private fun requestNotification() {
        val request = PermissionRequest(this)
        request.addPermission(Manifest.permission.POST_NOTIFICATIONS)
        request.request(MileageKeepLiveCallback(this))
    }

    /**
     * Picks a help page by the lowercased Build.BRAND value; unmatched brands fall to the else
     * branch, and two of the brand branches load the same page.
     */
    fun openHelpPage() {
        when (Build.BRAND.lowercase(Locale.getDefault())) {
            "huawei" -> {
                // Every branch opens WebViewActivity with the page address in the "url" extra;
                // only the address differs.
                startActivity(
                    Intent(this, WebViewActivity::class.java)
                        .putExtra("url", "https://docs.example/wiki/guide-1")
                )
            }
            "xiaomi" -> {
                startActivity(
                    Intent(this, WebViewActivity::class.java)
                        .putExtra("url", "https://docs.example/wiki/guide-2")
                )
            }
            "oppo" -> {
                startActivity(
                    Intent(this, WebViewActivity::class.java)
                        .putExtra("url", "https://docs.example/wiki/guide-3")
                )
            }
            "vivo" -> {
                startActivity(
                    Intent(this, WebViewActivity::class.java)
                        .putExtra("url", "https://docs.example/wiki/guide-4")
                )
            }
            "honor" -> {
                startActivity(
                    Intent(this, WebViewActivity::class.java)
                        .putExtra("url", "https://docs.example/wiki/guide-1")
                )
            }
            "samsung" -> {
                startActivity(
                    Intent(this, WebViewActivity::class.java)
                        .putExtra("url", "https://docs.example/wiki/guide-5")
                )
            }
            else -> {
                startActivity(
                    Intent(this, WebViewActivity::class.java)
                        .putExtra("url", "https://docs.example/wiki/guide-6")
                )
            }
        }
    }

    /**
     * The dialog shows a fixed heading string; message and listener are passed through, and the
     * listener's onConfirm decides which request runs.
     */
    fun showMessageDialog(title: String, message: String, listener: ConfirmCallback) {
        CommonMessageDialog.newInstance("温馨提示", message, listener)
            .show(supportFragmentManager, "CommonMessageDialog")
    }

    /**
     * Each button reflects a live check; an empty defaultText makes updateStatusView use its
     * standard prompt.
     */
    fun refreshPermissionStatus() {
        updateStatusView(mViewBinding.btnNotification, areNotificationsEnabled(), "")
        updateStatusView(mViewBinding.btnBattery, isIgnoringBatteryOptimizations(), "")
        // Location counts as granted only when hasLocationPermission() holds and background
        // location is granted too, so foreground-only access still shows the prompt.
        updateStatusView(
            mViewBinding.btnLocation,
            hasLocationPermission() && PermissionRequest.isGranted(this, "android.permission.ACCESS_BACKGROUND_LOCATION"),
            ""
        )
        // Location services count as on if either the GPS or the network provider is enabled; this
        // is the only row given its own prompt text instead of the standard one.
        val locationManager = MileageApp.initUpdate().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        updateStatusView(
            mViewBinding.btnLocationService,
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER),
            "去开启"
        )
        updateStatusView(mViewBinding.btnBluetooth, PermissionRequest.isGranted(this, "android.permission.BLUETOOTH_CONNECT"), "")
        // On devices that DeviceInfoUtils identifies as the vendor's, the row needs both the
        // standard and the vendor activity permission; elsewhere the standard one is enough.
        if (DeviceInfoUtils.isHuawei()) {
            val activityRecognitionGranted = hasActivityRecognitionPermission()
                && hasHuaweiActivityPermission(this)
            updateStatusView(mViewBinding.btnHeath, activityRecognitionGranted, "")
        } else {
            updateStatusView(mViewBinding.btnHeath, hasActivityRecognitionPermission(), "")
        }
    }

    /**
     * Three outcomes: granted shows "已完成" in black on one background; not granted shows white text
     * on a second background, reading "去设置" when defaultText is empty and defaultText otherwise.
     * Example: granted=false with defaultText="去开启" shows "去开启" in white.
     */
    fun updateStatusView(target: AppCompatTextView, granted: Boolean, defaultText: String) {
        if (granted) {
            target.text = "已完成"
            target.setTextColor(Color.BLACK)
            target.setBackgroundResource(2131165632)
        } else if (TextUtils.isEmpty(defaultText)) {
            target.text = "去设置"
            target.setTextColor(Color.WHITE)
            target.setBackgroundResource(2131165697)
        } else {
            target.text = defaultText
            target.setTextColor(Color.WHITE)
            target.setBackgroundResource(2131165697)
        }
    }

    /**
     * Returns the shared AppHandlers.handler instead of a handler owned by this activity.
     */
    override fun getHandler(): Handler {
        return AppHandlers.handler
    }

    override fun initData() {}

    /**
     * The base title is empty and isShowTitle turns it off; navigation back comes from flBack,
     * wired in initListeners.
     */
    override fun initTitle(): String {
        return ""
    }

    override fun isShowTitle(): Boolean {
        return false
    }

    /**
     * 通知权限申请回调
     */
    class NotificationPermissionListener(@JvmField val activity: MileagePermissionActivity) :
            ConfirmCallback {

        /**
         * Confirming starts the notification request; cancelling leaves everything as it is.
         */
        override fun onConfirm() {
            activity.requestNotification()
        }

        override fun onCancel() {}
    }

    /**
     * 蓝牙权限申请回调
     */
    class BluetoothPermissionListener(@JvmField val activity: MileagePermissionActivity) :
        ConfirmCallback {

        override fun onConfirm() {
            // Requests only when BLUETOOTH_CONNECT is missing; if it is already granted, the rows
            // are refreshed instead so the button shows it.
            if (!PermissionRequest.isGranted(activity, Manifest.permission.BLUETOOTH_CONNECT)) {
                activity.requestBluetooth()
            } else {
                activity.refreshPermissionStatus()
            }
        }

        override fun onCancel() {

        }
    }

    /**
     * 定位权限申请回调
     */
    class LocationPermissionListener(@JvmField val activity: MileagePermissionActivity) :
        ConfirmCallback {

        override fun onConfirm() {
            val hasLocationPermission = PermissionRequest.isGranted(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
            // A request is made when isGranted reports false for the three location permissions;
            // otherwise the statuses are only repainted.
            if (!hasLocationPermission) {
                activity.requestLocation()
            } else {
                activity.refreshPermissionStatus()
            }
        }

        /**
         * Declining the dialog leaves permissions and button states unchanged.
         */
        override fun onCancel() {

        }
    }

    /**
     * 华为手机活动识别权限
     */
    class HuaweiActivityRecognitionListener(@JvmField val activity: MileagePermissionActivity) :
            ConfirmCallback {

        /**
         * Two stages: the standard activity permission goes through PermissionRequest first, and
         * the vendor permission is asked for only once that one is granted.
         */
        override fun onConfirm() {
            if (!PermissionRequest.isGranted(activity, Manifest.permission.ACTIVITY_RECOGNITION)) {
                activity.requestHeath()
            } else {
                val hasHuaweiActivityPermission = ContextCompat.checkSelfPermission(
                    activity,
                    "com.huawei.hms.permission.ACTIVITY_RECOGNITION"
                ) == PackageManager.PERMISSION_GRANTED // huawei activity permission
                if (!hasHuaweiActivityPermission) {
                    // The vendor permission uses the platform requestPermissions with request code
                    // 200, so its result arrives in onRequestPermissionsResult above rather than
                    // in a PermissionRequest callback.
                    activity.requestPermissions(
                        arrayOf("com.huawei.hms.permission.ACTIVITY_RECOGNITION"),
                        200
                    )
                } else {
                    // Both permissions are already held, so only the statuses are refreshed.
                    activity.refreshPermissionStatus()
                }
            }
        }

        override fun onCancel() {}
    }

    /**
     * 活动识别权限申请回调
     */
    class ActivityRecognitionListener(@JvmField val activity: MileagePermissionActivity) :
            ConfirmCallback {

        /**
         * Same as the first stage of the vendor listener, without the vendor permission step.
         */
        override fun onConfirm() {
            if (!PermissionRequest.isGranted(activity, Manifest.permission.ACTIVITY_RECOGNITION)) {
                activity.requestHeath()
            } else {
                activity.refreshPermissionStatus()
            }
        }

        override fun onCancel() {}
    }

    companion object {
        const val DEFAULT_OPTION = 0
    }
}
