/*
 * Lets the user enter a start, an end and any stops, pick each place from search suggestions, and
 * then plan and draw a driving route through them on an AMap map. Typing in layoutLocation starts
 * an async input-tip query, whose results fill recycleTips through mAdapter; tapping a tip writes
 * it back into the row at pointIndex. Confirming splits the list into start, end and waypoints,
 * starts an async drive search, and the listener attached in initListener draws the first path and
 * shows its duration and distance. routeSearch is created in initView but its listener is attached
 * through a safe call in initListener, so initView has to run first or no route result is ever
 * handled.
 */
package com.daltador.report.nav.acts

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DrivePath
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.daltador.report.R
import com.daltador.report.nav.base.BaseActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityWayPositionBinding
import com.daltador.report.nav.acts.adapter.SuggestionAdapter
import com.daltador.report.nav.ui.dialogs.CommonMessageDialog
import com.daltador.report.pnetwork.bean.RoutePointBean
import com.daltador.report.utils.ToastUtils
import overlay.DriveRouteOverlay
import viewclicks.ViewClicks
import permission.PermissionCallback
import permission.PermissionRequest
import visibility.hide
import visibility.show
import callbacks.ConfirmCallback
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

/**
 * Serves as the map's own LocationSource, so the map's activate and deactivate calls create and
 * tear down the location client here, and each fix passes through onLocationChanged.
 */
class RRAWayPositionActivity : BaseActivity<ActivityWayPositionBinding>(),
    LocationSource, AMapLocationListener {

    companion object {
        /**
         * Starting value of pointIndex, which is also the index of the first row.
         */
        private const val NO_INDEX = 0
    }

    /**
     * First path of the latest successful drive result; distance and duration are read from it.
     */
    private var drivePath: DrivePath? = null
    /**
     * Index of the row whose text last started a tip search; the chosen tip is written back to
     * this row.
     */
    private var pointIndex: Int = NO_INDEX

    private var driveRouteResult: DriveRouteResult? = null
    private var routeSearch: RouteSearch? = null
    private var aMap: AMap? = null
    /**
     * Created only in activate and set back to null in deactivate, so the other methods reach it
     * through null checks.
     */
    private var locationClient: AMapLocationClient? = null
    /**
     * The map's listener while location is active; it is null while deactivated, so fixes arriving
     * then are dropped.
     */
    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null
    private var locationOption: AMapLocationClientOption? = null
    /**
     * These four keep their values between searches and are overwritten only for the indices that
     * are present in the next list.
     */
    private var startPoint: LatLonPoint? = null
    private var endPoint: LatLonPoint? = null
    private var startBean: RoutePointBean? = null
    private var endBean: RoutePointBean? = null

    /**
     * Created lazily on first use and shared by the RecyclerView, the item-click handler and the
     * tip listener.
     */
    private val mAdapter by lazy { SuggestionAdapter() }

    /**
     * Asks for coarse and fine location together; the outcome goes to LocationGrantCallback.
     */
    private fun requestLocation() {
        val permissionRequest = PermissionRequest(this)
        permissionRequest.addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        permissionRequest.addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        permissionRequest.request(LocationGrantCallback(this))
    }

    /**
     * 搜索路径规划
     */
    private fun searchRoutePlan(list: List<RoutePointBean>?) {
        // Collects the middle entries in list order, as map points and as display copies.
        val wayPoints = ArrayList<LatLonPoint>()
        val showTips = ArrayList<RoutePointBean>()
        // For example, a list A, B, C, D makes A the start, D the end, and B and C the waypoints
        // in that order. With a single entry, index 0 matches the first branch, so only the start
        // is set. Missing coordinates become 0.0.
        list?.forEachIndexed { index, bean ->
            when (index) {
                0 -> {
                    startPoint = LatLonPoint(bean.latitude ?: 0.0, bean.longitude ?: 0.0)
                    startBean = bean
                }
                list.size - 1 -> {
                    endPoint = LatLonPoint(bean.latitude ?: 0.0, bean.longitude ?: 0.0)
                    endBean = bean
                }
                else -> {
                    wayPoints.add(LatLonPoint(bean.latitude ?: 0.0, bean.longitude ?: 0.0))
                    // The copy keeps the address and coordinates, a "lat,lng" string and the isWay
                    // flag; only the addresses are read further down.
                    showTips.add(RoutePointBean().let {
                        it.isStart = false
                        it.address = bean.address
                        it.inputContent = bean.address
                        it.point = "${bean.latitude},${bean.longitude}"
                        it.latitude = bean.latitude
                        it.longitude = bean.longitude
                        it.isWay = true
                        it
                    })
                }
            }
        }
        // A start or end that is still null is sent as 0.0, 0.0.
        val fromAndTo = RouteSearch.FromAndTo(
            LatLonPoint(startPoint?.latitude ?: 0.0, startPoint?.longitude ?: 0.0),
            LatLonPoint(endPoint?.latitude ?: 0.0, endPoint?.longitude ?: 0.0)
        )

        val query = RouteSearch.DriveRouteQuery(fromAndTo, 2, wayPoints, null, "")

        // Runs asynchronously; the result arrives in onDriveRouteSearched, which also dismisses
        // the progress dialog opened by onConfirm.
        routeSearch?.calculateDriveRouteAsyn(query)

        val start = startBean
        val end = endBean
        // Swaps the editor and the suggestions for the compact summary bar while the route loads.
        binding.recycleTips.hide()
        binding.layoutLocation.hide()
        binding.layoutTopLocation.show()
        binding.layoutTopLocation.viewBinding.run {
            val startAddress = start?.address
            val endAddress = end?.address
            val wayStr = showTips.map { "${it.address}" }
            // With no stops the hint shows and the count is made INVISIBLE rather than GONE, so it
            // keeps its layout space.
            if (wayStr.size < 1) {
                tvWayHint.show()
                if (tvWayCount.visibility != View.INVISIBLE) {
                    tvWayCount.visibility = View.INVISIBLE
                }
            } else {
                tvWayHint.hide()
                tvWayCount.show()
            }
            // The count comes first, followed by the addresses joined with commas; two stops X and
            // Y give "2X,Y".
            tvWayCount.text = "" + wayStr.size + "" + wayStr.joinToString(",")
            tvStart.text = startAddress
            tvEnd.text = endAddress
            // The hex literal is a Long because it exceeds Int range, so toInt is needed to get
            // the opaque black ARGB value.
            tvStart.setTextColor(0xFF000000.toInt())
            tvEnd.setTextColor(0xFF000000.toInt())
        }
    }



    private fun showPermissionDialog(title: String, content: String, callback: ConfirmCallback) {
        CommonMessageDialog.newInstance(title, content, callback)
            .show(supportFragmentManager, "CommonMessageDialog")
    }

    /**
     * 定位源管理
     */
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener?) {
        // The location client is built only once; isOnceLocation asks for a single high-accuracy
        // fix, not continuous updates.
        locationChangedListener = onLocationChangedListener
        if (locationClient == null) {
            try {
                locationClient = AMapLocationClient(this)
                locationOption = AMapLocationClientOption()
                locationClient!!.setLocationListener(this)
                locationOption!!.locationMode = AMapLocationMode.Hight_Accuracy
                locationOption!!.isOnceLocation = true
                locationClient!!.setLocationOption(locationOption)
                locationClient!!.startLocation()
            } catch (e: Exception) {
                // If the failure comes after locationClient was assigned, the field stays set, so
                // later activate calls will not build the client again.
                e.printStackTrace()
            }
        }
    }

    /**
     * Stops and destroys the client, then clears the field so the next activate builds a fresh
     * one.
     */
    override fun deactivate() {
        locationChangedListener = null
        if (locationClient != null) {
            locationClient!!.stopLocation()
            locationClient!!.onDestroy()
        }
        locationClient = null
    }

    /**
     * Seeds the editor with two empty rows, one flagged as start and one as end, before the user
     * types anything.
     */
    override fun initData() {
        val newList = mutableListOf<RoutePointBean>()
        newList.add(
            RoutePointBean().let {
                it.isStart = true
                it.content = ""
                it
            }
        )
        newList.add(
            RoutePointBean().let {
                it.isEnd = true
                it.content = ""
                it
            }
        )
        binding.layoutLocation.setRoutePoints(newList)
    }

    @SuppressLint("CheckResult")
    override fun initListener() {
        // Opens the editor only when both location permissions are held; otherwise a dialog
        // explains the need, and confirming it calls requestLocation.
        binding.layoutTopLocation.onLocationPermission = {
            if (PermissionRequest.isGranted(this@RRAWayPositionActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                && PermissionRequest.isGranted(this@RRAWayPositionActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
            ) {
                // 已获取
                binding.layoutTopLocation.hide()
                binding.recycleTips.hide()
                binding.layoutLocation.show()
            } else {
                // 未获取
                showPermissionDialog(
                    "",
                    "我们需要您的位置权限用于获取行程起终点，以便绘制行程轨迹，是否同意?",
                    LocationPermissionDialogListener(this)
                )
            }
        }
        binding.layoutTopLocation.onBack = {
            finish()
        }
        // 选中提示地点后填入当前输入框
        mAdapter.setOnItemChildClickListener { _, _, position ->
            binding.recycleTips.hide()
            // Uses the row index saved by the most recent onContentChanged call.
            binding.layoutLocation.updatePoint(pointIndex, mAdapter.data[position])
        }
        //路径规划的回调
        routeSearch?.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            override fun onDriveRouteSearched(result: DriveRouteResult?, rCode: Int) {
                dismissPD()
                // Only rCode 1000 is handled; any other code just closes the progress dialog
                // without a message.
                if (rCode == 1000) {
                    if (result != null && result.paths != null) {
                        // A non-null but empty path list matches neither branch, so no toast is
                        // shown.
                        if (result.paths.size > 0) {
                            // Clearing every overlay also removes the previously drawn route.
                            aMap?.clear() // 通过清理地图上所有覆盖物来清空路线规划方案
                            binding.recycleTips.hide()
                            driveRouteResult = result
                            val drivePath1 = driveRouteResult!!.paths
                            if (drivePath1 != null) {
                                // Only the first path is drawn; a null first element leaves the
                                // method before anything is drawn.
                                drivePath = drivePath1[0] ?: return
                                val drivingRouteOverlay = DriveRouteOverlay(
                                    this@RRAWayPositionActivity, aMap, drivePath, driveRouteResult!!
                                        .startPos,
                                    driveRouteResult!!.targetPos)
                                // The overlay is prepared, its node icons are turned off, any
                                // earlier markers are removed, and then it is added and zoomed to
                                // fit the route.
                                drivingRouteOverlay.prepare()
                                drivingRouteOverlay.nodeIconVisible = false
                                drivingRouteOverlay.removeFromMap()
                                drivingRouteOverlay.addToMap()
                                drivingRouteOverlay.zoomToSpan()
                                binding.layoutClear.show()
                                val dis = drivePath?.distance?.toInt() ?: 0
                                val dur = drivePath?.duration?.toInt() ?: 0
                                // Example: dur 3725 gives 3725 / 3600 = 1 and 125 / 60 = 2, so
                                // "12". Exactly 3600 takes the middle branch and gives "60".
                                binding.tvDay.text = if (dur > 3600) {
                                    "${dur / 3600}${dur % 3600 / 60}"
                                } else if (dur >= 60) {
                                    "${dur / 60}"
                                } else {
                                    "${dur}"
                                }
                                // Examples: 12345 gives "12"; 2345 gives "2.3"; 345 is rounded
                                // down to a multiple of 50, giving "300"; 37 gives "30", and
                                // anything under 10 is shown as "10". Exactly 1000 takes the third
                                // branch and gives "1000".
                                binding.tvHour.text = if (dis > 10000) {
                                    "${dis / 1000}"
                                } else if (dis > 1000) {
                                    DecimalFormat("##0.0").format(dis / 1000f) + ""
                                } else if (dis > 100) {
                                    "${dis / 50 * 50}"
                                } else {
                                    "${(dis / 10 * 10).run { if (this == 0) 10 else this }}"
                                }
                            }
                        } else if (result.paths == null) {
                            ToastUtils.showToastText(this@RRAWayPositionActivity, "对不起，没有搜索到相关数据！")
                        }
                    } else {
                        ToastUtils.showToastText(this@RRAWayPositionActivity, "对不起，没有搜索到相关数据！")
                    }
                }
            }
            override fun onBusRouteSearched(p0: BusRouteResult?, p1: Int) {}
            override fun onRideRouteSearched(p0: RideRouteResult?, p1: Int) {}
            override fun onWalkRouteSearched(p0: WalkRouteResult?, p1: Int) {}
        })

        // Checks permission before the empty-text check, so a missing permission is reported even
        // for empty input.
        binding.layoutLocation.onContentChanged = { index, key ->
            if (!PermissionRequest.isGranted(this@RRAWayPositionActivity, Manifest.permission.ACCESS_FINE_LOCATION) || !PermissionRequest.isGranted(this@RRAWayPositionActivity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ToastUtils.showToastText(this@RRAWayPositionActivity, "位置权限未开启")
            } else {
                when {
                    TextUtils.isEmpty(key) -> {
                        ToastUtils.showToastText(this@RRAWayPositionActivity, "输入的内容为空")
                    }
                    else -> {
                        // The index is saved before the async query, so the chosen tip goes to the
                        // row that was typed in last.
                        pointIndex = index
                        // The empty city string and setCityLimit(false) make suggestions come from
                        // anywhere, not one city.
                        val inputQuery = InputtipsQuery(key, "")
                        inputQuery.setCityLimit(false)
                        val inputTips = Inputtips(this@RRAWayPositionActivity, inputQuery)
                        inputTips.setInputtipsListener(InputtipsResultListener(this@RRAWayPositionActivity))
                        inputTips.requestInputtipsAsyn()
                    }
                }
            }
        }
        // The progress dialog opened here is closed in onDriveRouteSearched.
        binding.layoutLocation.onConfirm = { list ->
            showPD()
            searchRoutePlan(list)
        }
        // Returns from the editor to the summary bar without searching.
        binding.layoutLocation.onCancel = {
            binding.layoutLocation.hide()
            binding.recycleTips.hide()
            binding.layoutTopLocation.show()
        }
        // 清除
        ViewClicks.clicks(binding.btnClear).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // throttleFirst ignores further taps for one second. Clearing removes every
                // overlay, including the route and the location marker, and returns to the summary
                // bar.
                aMap?.clear()
                binding.layoutClear.hide()
                binding.layoutLocation.hide()
                binding.layoutTopLocation.show()
            }
        // Also throttled to one tap per second; it shows the summary bar and hides either the
        // editor or the suggestions.
        ViewClicks.clicks(binding.btnLocationRefresh).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (binding.layoutLocation.visibility == View.VISIBLE) {
                    binding.layoutTopLocation.show()
                    binding.layoutLocation.hide()
                } else {
                    binding.recycleTips.hide()
                    binding.layoutTopLocation.show()
                }
            }
    }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityWayPositionBinding =
        ActivityWayPositionBinding::inflate

    /**
     * MapView needs onCreate with the saved state before its map is used; the same pattern
     * continues in onResume, onPause, onSaveInstanceState and onDestroy.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.recycleTips.layoutManager = LinearLayoutManager(this)
        binding.recycleTips.adapter = mAdapter
        routeSearch = RouteSearch(this)
        // 初始化地图
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.map?.let {
            aMap = it
            // zoomBy changes the zoom relative to the current level; it does not set an absolute
            // level.
            it.moveCamera(CameraUpdateFactory.zoomBy(6f))
            // Registering this activity as the source, together with isMyLocationEnabled below,
            // makes the map call activate.
            it.setLocationSource(this)
            val uiSettings = it.uiSettings
            uiSettings.isScaleControlsEnabled = false //比例尺
            uiSettings.isZoomControlsEnabled = false //是否显示缩放按钮
            it.showBuildings(false) //是否显示建筑物
            val myLocationStyle = MyLocationStyle()
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location))
            // The transparent stroke and fill hide the accuracy circle, so only the custom icon is
            // drawn.
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))// 设置圆形的边框颜色
            myLocationStyle.strokeWidth(0f) // 设置圆形的边框粗细
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))// 设置圆形的填充颜色
            it.myLocationStyle = myLocationStyle
            it.isMyLocationEnabled = true
            it.setMyLocationType(AMap.LOCATION_TYPE_LOCATE)
        }
    }

    /**
     * The map is destroyed before the location client; both happen before super.onDestroy.
     */
    override fun onDestroy() {
        binding.mapView.onDestroy()
        locationClient?.onDestroy()
        RxNPBusUtils.unregister(this)
        super.onDestroy()
    }

    /**
     * Only fixes with errorCode 0 reach the map, and only while the listener is set; failed fixes
     * are logged with their code and message.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if (locationChangedListener != null && aMapLocation != null) {
            if (aMapLocation.errorCode == 0) {
                locationChangedListener!!.onLocationChanged(aMapLocation)
            } else {
                Log.e("AmapErr",
                    "" + aMapLocation.errorCode + ": " + aMapLocation.errorInfo
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        // The refresh button is shown only while at least one of the two location permissions is
        // missing.
        if (PermissionRequest.isGranted(this@RRAWayPositionActivity, Manifest.permission.ACCESS_FINE_LOCATION)
            && PermissionRequest.isGranted(this@RRAWayPositionActivity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            binding.btnLocationRefresh.hide()
        } else {
            binding.btnLocationRefresh.show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView?.onSaveInstanceState(outState)
    }

    /**
     * 获取定位权限的回调
     */
    internal class LocationPermissionListener(private val activity: RRAWayPositionActivity) : ConfirmCallback {
        /**
         * Confirming asks for the location permissions; cancelling does nothing.
         */
        override fun onConfirm() {
            activity.requestLocation()
        }
        override fun onCancel() {}
    }

    /**
     * 获取定位权限的回调
     */
    internal class LocationPermissionDialogListener(private val activity: RRAWayPositionActivity) : ConfirmCallback {
        /**
         * Confirming the explanation dialog asks for the location permissions; cancelling leaves
         * the screen unchanged.
         */
        override fun onConfirm() {
            activity.requestLocation()
        }
        override fun onCancel() {}
    }

    /**
     * 定位权限获取后开始定位；永久拒绝时打开本应用的设置页
     */
    internal class LocationGrantCallback(private val activity: RRAWayPositionActivity) : PermissionCallback {
        override fun onGranted(permissions: List<String>?, all: Boolean) {
            // Restarts location only if activate has already built a client; with a null client
            // nothing happens.
            activity.locationClient?.startLocation()
        }

        override fun onDenied(permissions: List<String>?, never: Boolean) {
            // An ordinary denial does nothing; only a permanent one opens the permission settings
            // screen with the denied permissions.
            if (never) PermissionRequest.startPermissionActivity(activity, permissions.orEmpty())
        }
    }

    /**
     * 输入提示回调
     */
    private class InputtipsResultListener(private val activity: RRAWayPositionActivity) : Inputtips.InputtipsListener {
        override fun onGetInputtips(tip: MutableList<Tip>?, i: Int) {
            // Tips with no point are dropped, since a location is needed to place them on the
            // route. The status code i is not checked, and a null or empty result leaves the list
            // as it was.
            val tipsList = tip?.filter { it.point != null }
            if (tipsList != null && tipsList.isNotEmpty()) {
                activity.binding.recycleTips.run {
                    visibility = View.VISIBLE
                    activity.mAdapter.setNewData(tipsList)
                }
            }
        }
    }
}
