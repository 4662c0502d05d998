/*
 * Debug screen that shows live driving, user, sensor and geofence state, read from the "driving"
 * and "key_driving" storages and from MainManager. The base-class hooks set it up. initListeners
 * attaches the click and checked-change handlers and presets the radio buttons from stored flags.
 * initView renders once and counts the journeys waiting to sync. initData starts a coroutine that
 * calls updateStatus at once and then every second while the lifecycle scope lives. updateStatus
 * also runs whenever user info changes, and onChatStatus rewrites the sensor lines each time
 * motion data arrives.
 */
package com.daltador.report.debug

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import handlers.AppHandlers
import app.storage.StorageRegistry
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.gyf.cactus.Cactus
import com.daltador.report.utils.NumberFormatUtils
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityDebugBinding
import com.daltador.report.newui.viewmodel.AppViewModel
import com.daltador.report.pnetwork.bean.UserInfoData
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.db.DBFenceHelper
import com.daltador.stepcounter.db.DBJourneyHelper
import handlers.ClickDispatcher
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import sensor.motion.ChatStatus
import sensor.ChatStatusListener

class DebugActivity : BaseActivity<ActivityDebugBinding>(ActivityDebugBinding::inflate), ChatStatusListener {

    companion object {
        /**
         * Fallback for stored int reads such as the user id and the drive count, so a missing key
         * shows as 0.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Activity-scoped view model, whose emailEvent and userInfo LiveData are observed in
     * initListeners.
     */
    val viewModel: AppViewModel by viewModels()

    override fun initTitle(): String {
        return "Debug"
    }

    @SuppressLint("CheckResult")
    override fun initListeners() {
        mViewBinding?.h?.setOnClickListener(ForceDrivingClickListener.INSTANCE)
        mViewBinding?.d?.setOnClickListener(DebugXiaomiClickListener(this, 0))
        mViewBinding?.g?.setOnClickListener(DebugSamsungClickListener(this, 0))
        mViewBinding!!.c.setOnClickListener(ClickDispatcher(this, 1))
        mViewBinding?.e?.setOnClickListener(StopDrivingClickListener.INSTANCE)
        mViewBinding?.f?.setOnClickListener(DebugActionClickListener(this, 0))
        mViewBinding?.b?.setOnClickListener(DebugLogClickListener.INSTANCE)
        mViewBinding?.n?.setOnCheckedChangeListener(DebugModeCheckListener.INSTANCE)
        mViewBinding?.o?.setOnCheckedChangeListener(LoginStateCheckListener.INSTANCE)

        // One view of each pair is checked from the stored flag; when the key is absent the flag
        // reads false, so the else branch's view is checked.
        if (StorageRegistry.instance.getStorage("driving").getBoolean("is_debug", false)) {
            mViewBinding?.j?.setChecked(true)
        } else {
            mViewBinding?.m?.setChecked(true)
        }

        val isLoged = StorageRegistry.instance.getStorage("driving").getBoolean("is_loged", false)
        if (isLoged) {
            mViewBinding?.l?.setChecked(true)
        } else {
            mViewBinding?.k?.setChecked(true)
        }

        // Only a true event acts: it posts "7" on the bus and refetches user info, and the
        // resulting userInfo change then triggers updateStatus through the observer below.
        viewModel.emailEvent.observe(this, FunctionObserver({
            if (it) {
                RxNPBusUtils.post("7")
                viewModel.fetchUserInfo()
            }
        }, 0))

        viewModel.userInfo.observe(this, CallbackObserver({ _: UserInfoData? ->
            updateStatus()
        }, 0))
    }

    override fun initView(savedInstanceState: Bundle?) {
        updateStatus()
        // The journey count is loaded in a coroutine; if the binding is already null by then, the
        // block returns without touching any view.
        lifecycleScope.launch {
            val binding = mViewBinding ?: return@launch
            val userId = StorageRegistry.instance.getStorage("driving")
                .getInt("user_id_pro", DEFAULT_VALUE)
            val journeys = DBJourneyHelper.getJourneys(userId)
            binding.I.text = "需要同步的行程数：${journeys.size}"
        }
    }

    /**
     * Runs for each motion sample and shows the absolute roll and pitch with 3 decimals beside the
     * stored thresholds. For example, a roll of -0.0512 becomes 0.0512 before formatting and
     * appears next to sensor_w, which defaults to 0.05.
     */
    override fun onChatStatus(motionData: ChatStatus) {
        val absA = abs(motionData.roll)
        val absB = abs(motionData.pitch)
        mViewBinding?.M?.text = "w配置（${
            StorageRegistry.instance.getStorage("driving")
                .getFloat("sensor_w", 0.05f)
        }）：${NumberFormatUtils.formatDecimal(absA, 3)}"
        mViewBinding?.O?.text = "wxy配置（${
            StorageRegistry.instance.getStorage("driving")
                .getFloat("sensor_wxy", 0.08f)
        }）：${NumberFormatUtils.formatDecimal(absB, 3)}"
        mViewBinding?.G?.text = "still配置（${
            StorageRegistry.instance.getStorage("driving")
                .getFloat("sensor_still", 0.003f)
        })"
        mViewBinding?.J?.text = "传感器驾驶状态：${motionData.stable}，持续时间：${MainManager.stateCode}"
    }

    /**
     * Reads every flag and counter fresh on each call, so the one-second ticker reflects the
     * latest storage and MainManager state. An exception from any read skips the remaining updates
     * of that pass.
     */
    fun updateStatus() {
        try {
            // Detection status is kept in a separate storage, key_driving, and counts as on when
            // it was never written.
            mViewBinding?.H?.text = if (StorageRegistry.instance.getStorage("key_driving")
                    .getBoolean("detection_status", true)
            ) "行程开关：开" else "行程开关：关"
            mViewBinding?.C?.text = if (MainManager.isDriving) "行程状态：驾驶" else "行程状态：未驾驶"
            // Push shows as on when the key is missing, because the default is 1; any other stored
            // value shows it as off.
            mViewBinding?.z?.text = if (StorageRegistry.instance.getStorage("driving")
                    .getInt("user_push_open", 1) == 1
            ) "推送开关：开" else "推送开关：关"
            mViewBinding?.L?.text = if (MainManager.isMemberLevelOne()) "用户状态(保留一天VIP)：VIP" else "用户状态：普通用户"
            mViewBinding?.K?.text = "用户ID：${
                StorageRegistry.instance.getStorage("driving")
                    .getInt("user_id_pro", DEFAULT_VALUE)
            }"
            mViewBinding?.s?.text = "当前行驶次数：${
                StorageRegistry.instance.getStorage("driving")
                    .getInt("user_drives_count", DEFAULT_VALUE)
            }"
            // The monthly limit shows 40 when the key is missing.
            mViewBinding?.t?.text = "每月可用次数：${
                StorageRegistry.instance.getStorage("driving")
                    .getInt("userLimitCount", 40)
            }"
            val cactusViewModel = Cactus.instance.a
            // Because of the safe-call chain, the text reads null when either link in the chain is
            // null.
            mViewBinding?.x?.text = "Jobs数：${cactusViewModel?.jobs?.size}"
            val speedSamples = MainManager.speedSamples
            // Only the last 20 entries of each list are shown, or the whole list when it holds
            // fewer; the list's own toString forms the text.
            val speedSum = speedSamples.takeLast(20)
            val speedSamples1 = MainManager.mStepList
            val speedSum1 = speedSamples1.takeLast(20)
            val speedSamples2 = MainManager.mSensorStepList
            val speedSum2 = speedSamples2.takeLast(20)
            mViewBinding?.D?.text = "步数：${speedSum1}，传感器步数：${speedSum2}"
            mViewBinding?.A?.text = "速度：${speedSum}"
            val location = MainManager.lastLocation
            // The distance line updates only when there is a location with a non-empty POI name
            // and at least one route point; otherwise the old text stays. The value is the
            // straight-line distance in metres from the last route point to the current location.
            if (location != null && !TextUtils.isEmpty(location.poiName) && MainManager.routePoints.isNotEmpty()) {
                val latLng2 = LatLng(location.latitude, location.longitude)
                val distance = AMapUtils.calculateLineDistance(MainManager.routePoints.last(), latLng2)
                mViewBinding?.y?.text = "距离：${distance}m,${latLng2}"
            }
            mViewBinding?.N?.text = "是否是wifi：${MainManager.isWifiConnected()}，${
                MainManager.minIntervalMs
            }，wifiscan：${AMapLocationClientOption.isOpenAlwaysScanWifi()}"
            // Journeys started by fence get the literal suffix null_null appended; every other
            // start method shows only its name.
            if (MainManager.journeyWayName == "fence") {
                mViewBinding?.B?.text = "启动方式：${MainManager.journeyWayName}，地点：null_null"
            } else {
                mViewBinding?.B?.text = "启动方式：${MainManager.journeyWayName}"
            }
            // Builds one line per fence key with its start count, separated by carriage returns;
            // an empty map clears the view.
            var text = ""
            val rowsByKey = MainManager.rowsByKey
            rowsByKey.forEach { lat: LatLng, count: Int -> text += "围栏：${lat}，启动次数：${count}\r" }
            mViewBinding?.u?.text = text
            mViewBinding?.w?.text = "后台定位开启：${MainManager.drivingManager?.isDrivingActive()}"
            // A new coroutine is launched on each call. Each fence view keeps its old text when
            // its list is empty, or null in the geofence case.
            lifecycleScope.launch {
                val allFence = DBFenceHelper.getAllFence(
                    StorageRegistry.instance.getStorage("driving").getInt("user_id_pro", DEFAULT_VALUE)
                )
                val allGeoFences: List<com.amap.api.fence.GeoFence>? =
                    MainManager.drivingManager?.getAllGeoFences()
                if (allFence.isNotEmpty()) {
                    val dbFenceName = allFence.joinToString { it.customId }
                    mViewBinding?.q?.text = "数据库围栏：${allFence.size}，id：${dbFenceName}"
                }
                if (allGeoFences != null && allGeoFences.isNotEmpty()) {
                    val fenceName = allGeoFences.joinToString { it.customId }
                    mViewBinding?.v?.text = "高德围栏：${allGeoFences.size}，id：${fenceName}"
                }
            }
            mViewBinding?.p?.text = "连接蓝牙名称：${MainManager.lastRawRow}"
        } catch (e: Exception) {
        }
    }

    /**
     * Supplies the shared handler from AppHandlers to the base class.
     */
    override fun getHandler(): Handler =
        AppHandlers.handler

    override fun initData() {
        // The endless flow is cancelled together with lifecycleScope when the activity is
        // destroyed, and that ends the one-second refresh.
        lifecycleScope.launch {
            flow {
                // 启动立即执行一次，然后每 1000ms 再执行一次
                emit(Unit) // 立刻发射一次
                while (true) {
                    delay(1000L)
                    emit(Unit)
                }
            }.collect {
                updateStatus()
            }
        }
    }

    /**
     * Left empty; the periodic refresh is driven by the flow in initData instead.
     */
    override fun onTimer() {}

    override fun onDestroy() {
        super.onDestroy()
    }
}
