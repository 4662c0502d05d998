/*
 * Lets the user add a journey by hand: they pick a date, a start time, a purpose and a route, then
 * save it through AddDrivesViewModel.addHisJourney. The route comes back from JourneyPlanActivity
 * over the RxNPBusUtils bus as a RoutePlanResult, not as an activity result. The bus handler draws
 * it on a non-interactive AMap map and fills in the distance, addresses and start and end times.
 * Click handlers, dialog listeners and the bus handler all write the same mutable fields, which
 * the save click reads as they stand at that moment. The insertResult observer then either
 * finishes the screen or reports a failure.
 */
package com.daltador.report.nav.acts

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import cn.hutool.core.date.DateUtil
import com.amap.api.maps.AMap
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.LatLng
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.gyf.cactus.event.RxEventJourney
import com.daltador.report.R
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.common.base.utils.addDisposable
import com.daltador.report.databinding.ActivityAddDrivesBinding
import com.daltador.report.nav.acts.viewmodel.AddDrivesViewModel
import com.daltador.report.pnetwork.bean.JourneyDetailPurposeBean
import com.daltador.report.pnetwork.bean.JourneyPurposeBean
import com.daltador.report.net.bean.RoutePlanResult
import com.daltador.report.utils.ToastUtils
import com.daltador.stepcounter.utils.LogUtils
import com.daltador.stepcounter.utils.DateFormatUtils
import io.reactivex.rxjava3.functions.Consumer
import listeners.SelectionListener
import callbacks.DetailTypeCallback
import overlay.DriveRouteOverlay
import com.jakewharton.rxbinding4.view.clicks
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.daltador.report.utils.NumberFormatUtils

/**
 * 通过手动添加一个行程
 */
class AddDrivesActivity : BaseToolBarActivity<ActivityAddDrivesBinding>() {

    // 报销状态
    private var type = 0
    /**
     * Set in initView to the app files directory with a trailing slash, and passed unchanged to
     * addHisJourney.
     */
    private var filePath = ""

    /**
     * Falls back to an empty string when the "title" extra is missing.
     */
    private val title: String by lazy { intent.getStringExtra("title") ?: "" }

    // 可空型
    private val purpose: JourneyPurposeBean? by lazy {
        // Stays null when the extra is absent, and is forwarded as-is to JourneyPlanActivity.
        intent.getParcelableExtra("purpose")
    }

    /**
     * Remains null until PurposeDetailListener receives a non-null bean, so a save before that
     * sends null.
     */
    private var purposeId: Int? = null

    // 初始化 viewModel
    private val viewModel by viewModels<AddDrivesViewModel>()

    /*** ------------------分割线：保存行程的经纬度----------------------------*/
    // 行程轨迹
    private var routePoints: List<LatLng>? = null

    // 行程里程
    private var distance = 0.0

    private var startAddress: String? = null
    private var endAddress: String? = null
    /**
     * Stays 0 until a date is confirmed in the picker, and is sent to the view model as it stands.
     */
    private var dateMillis: Long = 0
    /**
     * Starts as DateUtil.today() in initView and is replaced by the picker's yyyy-MM-dd string.
     */
    var dateString = ""

    /**
     * Epoch seconds; 0 means no start time has been set, and the route handler then uses the
     * current time instead.
     */
    var startSeconds: Long = 0

    /*** 分割线：----------地图控制-------------*/
    private var routeOverlay: DriveRouteOverlay? = null
    private var map: AMap? = null
    /*** 分割线：----------地图控制--------------*/

    companion object {
        const val DEFAULT_TYPE = 0

        /**
         * 日期选择器
         */
        @SuppressLint("SetTextI18n")
        private fun showDatePicker(activity: AddDrivesActivity) {
            // Standard Date Picker
            val builder = MaterialDatePicker.Builder.datePicker()
                .setTitleText("${DateUtil.year(Date())}年")
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                .build()
            builder.addOnPositiveButtonClickListener {
                // The picker reports UTC-midnight milliseconds; only the stored millis are shifted
                // by the fixed 28800000, while the label and dateString below use the unshifted
                // value.
                activity.dateMillis = it - 28800000
                activity.binding.q?.text =
                    DateFormatUtils.formatMonthDay(Date(it)) + "，" + DateFormatUtils.getChineseWeekday(Date(it))
                val date = Date(it)
                activity.dateString =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                            date
                        ) ?: ""
                LogUtils.d("mi_driving", "date:${activity.dateMillis}")
            }
            builder.show(activity.supportFragmentManager, "MaterialDatePicker")
        }
    }


    override fun getBindingInflater(): (inflater: LayoutInflater) -> ActivityAddDrivesBinding =
        ActivityAddDrivesBinding::inflate

    override fun initTitle(): String = ""

    override fun isSupportAction(): Boolean = false

    override fun isSupportClose(): Boolean = true

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    override fun initView(savedInstanceState: Bundle?) {
        // Defaults to 1 when the extra is missing, which replaces the field's initial 0.
        type = intent.getIntExtra("type", 1)
        filePath = "${filesDir?.absolutePath}" + "/"
        val date = Date()
        dateString = DateUtil.today()

        binding.p?.text = title
        binding.x?.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
        binding.q?.text = "${DateFormatUtils.formatMonthDay(date)}，${DateFormatUtils.getChineseWeekday(date)}"
        // The map view needs onCreate before its map is read; its later lifecycle calls are
        // forwarded in onResume, onPause and onDestroy.
        binding.l?.onCreate(savedInstanceState)
        map = binding.l?.map// 初始化地图控制器对象
        binding.k?.setScrollView(binding.m)
        // All gestures are off, so the map only displays the route chosen on the planning screen.
        map?.run {
            val settings: UiSettings = uiSettings
            showMapText(false)
            // 不许滑动
            settings.setAllGesturesEnabled(false)
            // 不显示缩放比例尺
            settings.isScaleControlsEnabled = false
            // 不显示缩放按钮
            settings.isZoomControlsEnabled = false
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
    }

    @SuppressLint("CheckResult")
    override fun initListener() {
        binding.o?.run {
            // throttleFirst drops repeat taps within one second, so a fast double tap opens one
            // dialog; these subscriptions are not added to the activity's disposables.
            clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                // 选择备注
                JouryRemarkDialog().show(this@AddDrivesActivity)
            }
        }
        // 选择日期
        binding.q?.run {
            clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                showDatePicker(this@AddDrivesActivity)
            }
        }
        binding.u?.run {
            clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                // Each time target passes its own code (0, 1 or 2) to showTimePicker, which hands
                // it to TimePickerListener.
                showTimePicker(0)
            }
        }
        // Unlike the other views, this one is used without a null check.
        binding.n.run {
            clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                // 选择报销类型
                TypeSelectDialog(
                    this@AddDrivesActivity, PurposeDetailListener(this@AddDrivesActivity)
                ).showDialog()
            }
        }
        binding.t?.run {
            clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                showTimePicker(1)
            }
        }
        binding.x?.run {
            clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                showTimePicker(2)
            }
        }
        // 选择类型点击事件
        binding.d?.run {
            clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                // 选择报销类型
                TypeSelectDialog(this@AddDrivesActivity, PurposeDetailListener(this@AddDrivesActivity)).showDialog()
            }
        }
        // 点击地图，进入规划图选择页面
        binding.c?.run {
            clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                // 进入规划图
                val intent = Intent(this@AddDrivesActivity, JourneyPlanActivity::class.java)
                // The planning screen's result arrives later through the RoutePlanResult bus
                // subscription below.
                intent.putExtra("purpose", purpose)
                startActivity(intent)
            }
        }

        // 保存数据
        binding.h?.run {
            clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                // The dialog is dismissed in the insertResult observer, whether the save succeeds
                // or fails.
                showLoadingPD("")
                // Sends whatever the fields hold now, so values never chosen go in as their
                // defaults (0, null or empty strings).
                viewModel.addHisJourney(
                    dateString, dateMillis, startSeconds, startAddress, endAddress, distance,
                    routePoints, type, purposeId, filePath,
                    binding.n.text?.toString() ?: "", binding.o?.text?.toString() ?: ""
                )
            }
        }

        // 接收消息
        RxNPBusUtils.bus.ofType(RoutePlanResult::class.java).subscribe({
            // Events without routeLines are ignored and leave the current route in place.
            val routeLines = it?.routeLines ?: return@subscribe
            binding.k?.visibility = View.VISIBLE
            // Clearing first keeps a second route result from being drawn over the first one.
            map?.clear() // 清理地图上的所有覆盖物
            routeOverlay =
                DriveRouteOverlay(this@AddDrivesActivity, map, routeLines, it.startPoint, it.endPoint).apply {
                    removeFromMap()
                    isNodeIconVisible = false
                    addToMap()
                    zoomToSpan()
                    showMarkers()
                }
            // The saved track is the overlay's path points, so it matches what is drawn.
            routePoints = routeOverlay?.pathPoints
            // The raw distance is stored for saving; only the shown text is converted below.
            distance = routeLines.distance.toDouble()
            // The route distance is divided by 1000 before being shown with the 公里 unit. For
            // example, 12345 becomes 12.345 before it is passed to NumberFormatUtils.round with 1.
            val jj = NumberFormatUtils.round(routeLines.distance / 1000.0, 1)
            binding.r?.text = jj.toString()
            binding.s?.text = "$jj 公里"
            binding.w?.text = it.startAddress
            binding.v?.text = it.endAddress

            startAddress = it.startAddress
            endAddress = it.endAddress

            // 行程结束时间：需要加上我们添加的时间源
            val addTime = routeLines.duration * 1000
            // With no start time set (0), both start and end are computed from the current time at
            // the moment the event arrives.
            val journeyStartTime = if (startSeconds == 0L) {
                DateFormatUtils.formatDateTime(DateUtil.currentSeconds() * 1000) ?: ""
            } else {
                DateFormatUtils.formatDateTime(startSeconds * 1000).toString()
            }
            val journeyEndTime = if (startSeconds == 0L) {
                DateFormatUtils.formatDateTime(DateUtil.currentSeconds() * 1000 + addTime).toString()
            } else {
                DateFormatUtils.formatDateTime((startSeconds * 1000) + addTime).toString()
            }
            binding.u?.text = journeyStartTime
            binding.t?.text = journeyEndTime

            // 更新保存按钮样式
            binding.b?.run {
                // 设置背景
                setBackgroundResource(R.drawable.app_button_normal)
                setTextColor(Color.WHITE)
            }
        }, IgnoreErrorConsumer).addDisposable(this)

        // 保存结果
        viewModel.insertResult.observe(this) { result ->
            dismissLoadingPD()
            // A non-empty result counts as success: RxEventJourney is posted on the bus for other
            // subscribers and the screen closes.
            if (!TextUtils.isEmpty(result)) {
                RxNPBusUtils.post(RxEventJourney())
                finish()
            } else { // 保存失败
                binding.b?.visibility = View.VISIBLE
                ToastUtils.showToastText(this@AddDrivesActivity, "网络异常")
            }
        }

    }

    // 忽略事件流中的错误
    object IgnoreErrorConsumer : Consumer<Throwable> {
        /**
         * An empty body swallows the error, so a failure in the stream does not reach RxJava's
         * default error handler.
         */
        override fun accept(throwable: Throwable) {
        }
    }

    /**
     * Holds the activity and writes the selected purpose's type, label and id straight into its
     * fields.
     */
    private class PurposeDetailListener(private val activity: AddDrivesActivity) : DetailTypeCallback<JourneyDetailPurposeBean> {
        @SuppressLint("SetTextI18n")
        override fun onPurposeSelected(bean: JourneyDetailPurposeBean?) {

            if (bean == null) return

            // 更新UI
            activity.type = bean.type ?: 0
            // A null bean.type is stored as 0, so only a type of exactly 1 shows 报销.
            if (activity.type == 1) {
                activity.binding.p?.text = "报销"
            } else {
                activity.binding.p?.text = "不报销"
            }
            activity.binding.n?.text = bean.context
            activity.purposeId = bean.purposeId
        }

    }

    /**
     * 修改类型
     */
    private class ModeTextListener(private val activity: AddDrivesActivity) : SelectionListener {
        /**
         * Copies the chosen text and type onto the activity without any validation.
         */
        override fun onSelected(text: String, type: Int) {
            activity.binding.p?.text = text
            activity.type = type
        }
    }

    override fun onDestroy() {
        // The map view is destroyed and the map cleared before the bus registration is dropped and
        // the superclass is called.
        binding.l?.onDestroy()
        map?.clear() // 清理地图
        RxNPBusUtils.unregister(this)
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        binding.l?.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.l?.onResume()
    }

    /**
     * 时间选择器
     */
    private fun showTimePicker(type: Int) {
        // 创建一个 MaterialTimePicker 对象
        val picker = MaterialTimePicker.Builder()
            .setInputMode(MaterialTimePicker.INPUT_MODE_KEYBOARD)
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setTitleText("设置时间")
            .setHour(12)
            .setMinute(10)
            .build()

        // The listener gets the picker, the target code and the activity, and does its work when
        // the positive button is pressed.
        picker.addOnPositiveButtonClickListener(TimePickerListener(picker, type, this@AddDrivesActivity))

        // 显示 MaterialTimePicker
        picker.show(supportFragmentManager, "MaterialTimePicker")
    }

    override fun getToolsBarColor(): Int {
        // Parses the fixed hex colour string again on every call.
        return Color.parseColor("#206DD0")
    }
}
