package com.daltador.report.newui.activities

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.viewModels
import handlers.AppHandlers
import callbacks.DetailTypeCallback
import listeners.SelectionListener
import clickhandlers.ClickDispatcher
import handlers.ClickRouter
import clicklisteners.AddressClickListener
import cn.hutool.core.date.DateUtil
import com.alibaba.sdk.android.oss.OSSClient
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.daltador.report.R
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.common.base.utils.RxBusDisposables
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityAddDrivesBinding
import com.daltador.report.debug.DebugSamsungClickListener as DebugActionListener
import com.daltador.report.debug.DebugXiaomiClickListener as DebugClickListener
import com.daltador.report.common.base.ActionClickListener
import com.daltador.report.dialogs.DialogClickHandler
import com.daltador.report.dialogs.GuideClickListener
import com.daltador.report.newui.viewmodel.AddDrivesViewModel
import com.daltador.report.newui.viewmodel.AppViewModel
import com.daltador.report.pnetwork.bean.JourneyDetailPurposeBean
import com.daltador.report.pnetwork.bean.RoutePlanResult
import com.daltador.report.utils.NumberFormatUtils
import com.daltador.stepcounter.utils.DateFormatUtils
import overlay.RouteOverlay
import viewclicks.ViewClicks
import visibility.hide

import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

class AddDrivesActivity : BaseActivity<ActivityAddDrivesBinding>(ActivityAddDrivesBinding::inflate) {

    var type = DEFAULT_TYPE
    val titleLazy = lazy { intent.getStringExtra("title") ?: "" }
    val appViewModel by viewModels<AppViewModel>()
    var ossClient: OSSClient? = null
    var purposeId: Int? = null
    var routePoints: List<LatLng>? = null
    var distance: Double = 0.0
    var startAddress: String? = null
    var endAddress: String? = null
    var dateMillis: Long = 0
    val addDrivesViewModel by viewModels<AddDrivesViewModel>()
    var startMinutes: Int? = null
    var filesDirPath = ""
    var routeOverlay: RouteOverlay? = null
    var aMap: AMap? = null
    var selectedDate: String = ""

    override fun getHandler(): Handler = AppHandlers.handler

    override fun initData() {
        appViewModel.fetchWorkingHours()
    }

    @SuppressLint("CheckResult")
    override fun initListeners() {
        mViewBinding.flBack.setOnClickListener(ActionClickListener(this, 0))
        mViewBinding?.tvTime?.setOnClickListener(ClickRouter(this, 3))
        mViewBinding?.tvDate?.setOnClickListener(ClickDispatcher(this, 1))
        mViewBinding?.llPurpose?.setOnClickListener(GuideClickListener(this, 1))
        mViewBinding?.tvPurpose?.setOnClickListener(DebugClickListener(this, 2))
        mViewBinding?.llNote?.setOnClickListener(DebugActionListener(this, 2))
        mViewBinding?.tvCurrentTime?.setOnClickListener(ActivityClickListener(this, 0))
        mViewBinding?.tvStartAddress?.setOnClickListener(AddressClickListener(this, 3))
        if (mViewBinding?.tvEndAddress != null) {
            ViewClicks.clicks(mViewBinding!!.tvEndAddress)
                .throttled()
                .subscribe(ClickConsumer(this, 0))
        }
        mViewBinding?.flType?.setOnClickListener(DialogClickHandler(this, 2))

        // Draw the planned route and fill in the trip fields when a route result arrives
        RxBusDisposables.addDisposable(
            RxNPBusUtils.busSubject.ofType(RoutePlanResult::class.java)
                .subscribe({ result ->
                    result?.routeLines?.let { path ->
                        mViewBinding?.mapContainer?.visibility = View.VISIBLE
                        aMap?.clear()
                        routeOverlay = RouteOverlay(
                            this,
                            aMap,
                            path,
                            result.startPoint,
                            result.endPoint
                        ).apply {
                            removeFromMap()
                            isDrawArrows = false
                            addToMap()
                            zoomToSpan()
                            addMarkers()
                            routePoints = pathPoints
                        }

                        distance = path.distance.toDouble()
                        val distanceInKm = NumberFormatUtils.round(path.distance / 1000.0, 1)
                        mViewBinding?.tvDistance?.text = distanceInKm.toString()
                        mViewBinding?.tvMileage?.text = "$distanceInKm"
                        mViewBinding?.tvStartAddress?.text = result.startAddress
                        mViewBinding?.tvEndAddress?.text = result.endAddress
                        mViewBinding?.ivStartIcon?.hide()
                        mViewBinding?.ivEndIcon?.hide()
                        startAddress = result.startAddress
                        endAddress = result.endAddress
                        val timeFormatter =
                            DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault())
                        val startTime = startMinutes?.let {
                            LocalTime.of(it / 60, it % 60)
                        } ?: LocalTime.now()
                        val endTime = startTime.plusSeconds(path.duration)
                        mViewBinding?.tvStartTime?.text = startTime.format(timeFormatter)
                        mViewBinding?.tvEndTime?.text = endTime.format(timeFormatter)
                        mViewBinding?.tvSave?.setBackgroundResource(R.drawable.shape_solid8_primary_color)
                        mViewBinding?.tvSave?.setTextColor(Color.WHITE)
                    }
                }, { }),
            this
        )

        addDrivesViewModel.insertResult.observe(this) {
            dismissPD()
            if (it == true) {
                RxNPBusUtils.post("JOURNEY_ANALYSE_FINISH")
                finish()
            } else {
                mViewBinding?.tvSave?.visibility = View.VISIBLE
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val barBuilder = immersionBar()
        barBuilder.statusBarColor(R.color.color_background_create)
        barBuilder.immersionBar.statusBarDarkFont(true)
        barBuilder.titleBar(mViewBinding.clEditTitle)
        barBuilder.init()

        type = intent.getIntExtra("type", 1)
        filesDirPath = this@AddDrivesActivity.filesDir?.absolutePath + ""
        val now = Date()
        selectedDate = DateUtil.today()
        mViewBinding?.tvTitle?.text = titleLazy.value
        mViewBinding?.tvCurrentTime?.text =
            SimpleDateFormat("", Locale.getDefault()).format(now)
        mViewBinding?.tvDate?.text = DateFormatUtils.formatChineseDate(now) + "" +
                DateFormatUtils.getChineseWeekday(now)
        mViewBinding?.mapView?.onCreate(savedInstanceState)
        aMap = mViewBinding?.mapView?.map
        mViewBinding?.mapContainer?.setScrollView(mViewBinding?.scrollView)
        aMap?.let { aMap ->
            aMap.showMapText(false)
            with(aMap.uiSettings) {
                setAllGesturesEnabled(false)
                setScaleControlsEnabled(false)
                setZoomControlsEnabled(false)
            }
        }
    }

    override fun onDestroy() {
        mViewBinding?.mapView?.onDestroy()
        aMap?.clear()
        RxNPBusUtils.unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mViewBinding?.mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mViewBinding?.mapView?.onResume()
    }

    fun showTimePicker(position: Int) {
        val picker = MaterialTimePicker.Builder()
            .setInputMode(MaterialTimePicker.INPUT_MODE_KEYBOARD)
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setTitleText("")
            .setHour(12)
            .setMinute(10)
            .build()
        picker.addOnPositiveButtonClickListener(AddDrivesTimeClickListener(picker, position, this))
        picker.show(supportFragmentManager, "MaterialTimePicker")
    }

    override fun initTitle(): String = ""

    override fun isShowTitle(): Boolean = false

    companion object {
        const val DEFAULT_TYPE = 0

        @JvmStatic
        fun showDate(activity: AddDrivesActivity) {
            val picker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(DateUtil.year(Date()).toString() + "")
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds()).build()
            picker.addOnPositiveButtonClickListener { selection ->
                // The picker returns UTC midnight; shift it back by eight hours
                activity.dateMillis = selection - 8 * 60 * 60 * 1000L
                activity.mViewBinding?.tvDate?.text =
                    DateFormatUtils.formatChineseDate(Date(selection)) + "" + DateFormatUtils.getChineseWeekday(
                        Date(selection)
                    )
                val date = Date(selection)
                activity.selectedDate =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date) ?: ""
                val millis = activity.dateMillis
            }
            picker.show(activity.supportFragmentManager, "MaterialDatePicker")
        }
    }

    class TitleTypeListener(private val activity: AddDrivesActivity) : SelectionListener {
        override fun onSelected(title: String, value: Int) {
            activity.mViewBinding?.tvTitle?.text = title
            activity.type = value
        }
    }

    class PurposeListener(private val activity: AddDrivesActivity) : DetailTypeCallback<JourneyDetailPurposeBean> {
        override fun onPurposeSelected(bean: JourneyDetailPurposeBean?) {
            bean?.let {
                activity.type = it.type ?: DEFAULT_TYPE
                if (activity.type == 1) {
                    activity.mViewBinding?.tvTitle?.text = ""
                } else {
                    activity.mViewBinding?.tvTitle?.text = ""
                }
                activity.mViewBinding?.tvPurpose?.text = it.context
                activity.purposeId = it.id
            }
        }
    }
}
