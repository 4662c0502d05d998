/*
 * Lets the user build a driving route from a start point, an end point and any waypoints in
 * between, then plans it with AMap and draws it on the map. The search view supplies typed text,
 * which becomes an asynchronous input-tip query. A tapped suggestion is written back into the
 * field recorded in pointIndex. Confirmed routes go through searchRoutePlan, which stores the list
 * in routePoints so that onPointSelected can re-plan it with another mode. The route-search
 * callback then draws the first path and shows its duration and distance. The map drives location
 * through the LocationSource methods: activate creates a one-shot location client, and deactivate
 * destroys it.
 */
package com.daltador.report.newui.activities

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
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
import com.daltador.report.MileageApp
import com.daltador.report.R
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityWayPositionBinding
import com.daltador.report.dialogs.CommonMessageDialog
import com.daltador.report.newui.adapters.SuggestionAdapter
import com.daltador.report.pnetwork.bean.RoutePointBean
import com.daltador.report.utils.ToastUtils
import callbacks.ConfirmCallback
import viewclicks.ViewClicks
import handlers.AppHandlers
import overlay.RouteOverlay
import permission.PermissionRequest
import app.storage.StorageRegistry
import visibility.hide
import visibility.show
import java.text.DecimalFormat

/**
 * 途经点地址选择
 */
class RRAWayPositionActivity : BaseActivity<ActivityWayPositionBinding>(ActivityWayPositionBinding::inflate),
    LocationSource, AMapLocationListener {
    companion object {
        /**
         * Passed as the mode argument of DriveRouteQuery when the search view confirms a route
         * list.
         */
        const val DEFAULT_POSITION = 0
    }

    /**
     * Index of the route field whose input last started a tip query; a tapped suggestion is
     * applied to this same index.
     */
    var pointIndex: Int = 0

    /**
     * Last element of the list most recently given to searchRoutePlan; with a one-element list it
     * keeps its earlier value.
     */
    var endBean: RoutePointBean? = null

    var startBean: RoutePointBean? = null

    /**
     * Coordinates of the first and last route points. Each stays null when that bean lacks a
     * latitude or longitude.
     */
    var startPoint: LatLonPoint? = null
    var endPoint: LatLonPoint? = null


    /**
     * List from the last searchRoutePlan call, kept so onPointSelected can re-run the plan with a
     * different mode.
     */
    var routePoints: List<RoutePointBean>? = null

    private val adapter by lazy { SuggestionAdapter() }

    /**
     * Latest successful drive result and its first path, read when drawing the overlay and
     * formatting distance and duration.
     */
    var driveResult: DriveRouteResult? = null
    private var drivePath: DrivePath? = null

    /**
     * Created in initView; its listener is attached in initListeners only if it already exists at
     * that point.
     */
    var routeSearch: RouteSearch? = null
    private var aMap: AMap? = null
    /**
     * Created lazily in activate and released in deactivate and onDestroy, so at most one client
     * exists at a time.
     */
    var locationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null

    /**
     * Supplied by the map in activate and cleared in deactivate; while it is null, location fixes
     * are dropped.
     */
    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null

    override fun statusBarColor(): Int =
        R.color.black

    override fun initTitle(): String = ""

    override fun isShowTitle(): Boolean = false

    override fun getHandler(): Handler = AppHandlers.handler

    /**
     * Asks for both coarse and fine location together; the outcome goes to the callback object
     * built here.
     */
    private fun requestLocation() {
        PermissionRequest(this).apply {
            addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            request(RRAWayLocationPermissionCallback(this@RRAWayPositionActivity))
        }
    }

    private fun showPermissionDialog(title: String, message: String, callback: ConfirmCallback) {
        CommonMessageDialog.newInstance(title, message, callback)
            .show(supportFragmentManager, "CommonMessageDialog")
    }

    /**
     * Treats index 0 as the start, the last index as the end and every index between as a
     * waypoint. Example: for [A, B, C, D], A is the start, D is the end, and B and C become via
     * points in list order. Start or end missing coordinates aborts with a toast. A waypoint
     * missing coordinates aborts with a toast naming its input. Otherwise the drive query is sent
     * asynchronously, and its result arrives in onDriveRouteSearched.
     */
    private fun searchRoutePlan(list: List<RoutePointBean>?, i: Int) {
        routePoints = list
        val viaPoints = mutableListOf<LatLonPoint>()
        val wayBeans = mutableListOf<RoutePointBean>()
        list?.forEachIndexed { index, bean ->
            // A point typed without picking a suggestion has no coordinates, and stays null.
            if (index == 0) {
                // Yields a point only when both latitude and longitude are non-null.
                startPoint =
                    bean.latitude?.let { lat -> bean.longitude?.let { LatLonPoint(lat, it) } }
                startBean = bean
            } else if (index == list.size - 1) {
                endPoint =
                    bean.latitude?.let { lat -> bean.longitude?.let { LatLonPoint(lat, it) } }
                endBean = bean
            } else {
                // 添加途经点
                viaPoints.add(
                    LatLonPoint(
                        bean.latitude ?: 0.0,
                        bean.longitude ?: 0.0
                    )
                )
                val wayBean = RoutePointBean()
                wayBean.isStart = false
                wayBean.address = bean.address
                wayBean.inputContent = bean.address
                wayBean.point = "${bean.latitude},${bean.longitude}"
                wayBean.latitude = bean.latitude
                wayBean.longitude = bean.longitude
                wayBean.isWay = true
                wayBeans.add(wayBean)
            }
        }
        // Local copies allow smart casts; the fields are mutable vars and cannot be smart-cast.
        val startPoint = startPoint
        if (startPoint == null) {
            ToastUtils.showToastText(this, "请重新选择你的起点，暂不支持直接输入")
            return
        }
        val endPoint = endPoint
        if (endPoint == null) {
            ToastUtils.showToastText(this, "请重新选择你的终点，暂不支持直接输入")
            return
        }

        val invalidBean = wayBeans.firstOrNull {
            it.latitude == null || it.longitude == null
        }
        if (invalidBean != null) {
            ToastUtils.showToastText(this, "请重新选择途经点${invalidBean.inputContent}")
        } else {
            // 创建起点和终点坐标
            // 创建查询参数
            val query = RouteSearch.DriveRouteQuery(
                RouteSearch.FromAndTo(
                    LatLonPoint(startPoint.latitude, startPoint.longitude),
                    LatLonPoint(endPoint.latitude, endPoint.longitude)
                ),
                i,
                viaPoints,
                null,
                ""
            )
            // The progress dialog opened here is dismissed at the start of onDriveRouteSearched,
            // whatever its error code.
            showPD()
            // 发起路径规划请求
            routeSearch?.calculateDriveRouteAsyn(query)

            val sBean = startBean
            val eBean = endBean

            // 然后显示路线列表
            mViewBinding.locationList.show()
            mViewBinding.searchView.show()
            mViewBinding.topLocationView.hide()

            // Fills the top view with the start, end and waypoint addresses, even though it was
            // hidden just above.
            mViewBinding.topLocationView.setLocations(
                sBean?.address, eBean?.address, wayBeans.map { it.address.toString() })
        }
    }

    /**
     * Seeds the search view with one empty start entry and one empty end entry, so a fresh screen
     * always shows two fields.
     */
    override fun initData() {
        val list = mutableListOf<RoutePointBean>()

        val startPoint = RoutePointBean().apply {
            isStart = true
            content = ""
        }
        list.add(startPoint)

        val endPoint = RoutePointBean().apply {
            isEnd = true
            content = ""
        }
        list.add(endPoint)
        mViewBinding.searchView.setRoutes(list)
    }

    @SuppressLint("CheckResult")
    override fun initListeners() {
        mViewBinding.topLocationView.apply {
            // When either location permission is missing, a dialog asks first, and only its
            // confirm button requests them. When both are granted, the top view and list are shown
            // and the search view is hidden.
            onPermissionCheck = {
                if (!PermissionRequest.isGranted(this@RRAWayPositionActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                    || !PermissionRequest.isGranted(this@RRAWayPositionActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                ) {
                    val message =
                        "我们需要您的位置权限用于获取行程起终点，以便绘制行程轨迹，是否同意?"
                    showPermissionDialog(
                        "", message,
                        object : ConfirmCallback {
                            override fun onConfirm() {
                                requestLocation()
                            }

                            override fun onCancel() {
                            }
                        }
                    )
                } else {
                    mViewBinding.topLocationView.show()
                    mViewBinding.locationList.show()
                    mViewBinding.searchView.hide()

                }
            }
            onBackClick = {
                finish()
            }
            // Clears the map and re-plans the stored routePoints, with the selected type as the
            // query mode.
            onPointSelected = { type ->

                mViewBinding.mapView.map?.clear()

                searchRoutePlan(routePoints, type)
            }
        }

        // Adapter items are assumed to be Tip; the list is filled only by the tip listener below.
        adapter.setOnItemClickListener { a, _, position ->
            mViewBinding.searchView.applyTip(pointIndex, a.data[position] as Tip)
        }

        routeSearch?.apply {
            setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
                override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {

                }

                override fun onRideRouteSearched(err: RideRouteResult?, p1: Int) {

                }

                override fun onBusRouteSearched(err: BusRouteResult?, p1: Int) {

                }

                // Only errorCode 1000 is handled further; any other code just dismisses the
                // dialog. Only the first path is drawn. An empty paths list leaves the screen as
                // it was, apart from the dismissed dialog.
                override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
                    dismissPD()
                    if (errorCode == 1000) {
                        if (result != null && result.paths != null) {
                            if (result.paths.size > 0) {
                                aMap?.clear()
                                driveResult = result
                                mViewBinding.locationList.show()
                                val path = driveResult?.paths?.get(0)
                                if (path == null) {
                                    return
                                }
                                drivePath = path
                                val drivingRouteOverlay = RouteOverlay(
                                    this@RRAWayPositionActivity,
                                    aMap,
                                    drivePath,
                                    driveResult?.startPos,
                                    driveResult?.targetPos
                                )

                                drivingRouteOverlay.addToMap()
                                // Set after addToMap, before the zoom and label calls.
                                drivingRouteOverlay.isNodeIconVisible = false //是否用图标展示路线节点
                                drivingRouteOverlay.zoomToSpan()
                                drivingRouteOverlay.showRouteLabels()
                                drivingRouteOverlay.refreshMap()

                                mViewBinding.topLayout.hide()

                                val distance = drivePath?.distance?.toInt() ?: 0
                                val duration = drivePath?.duration?.toInt() ?: 0

                                // Builds the text from whole seconds. Above one hour it joins
                                // hours and leftover minutes, so 3900 s gives "1" then "5", which
                                // is "15". Exactly 3600 s is not above one hour, so it falls to
                                // the minutes branch and gives "60". Under 60 s the raw seconds
                                // are shown.
                                mViewBinding.cancelText.text = if (duration > 60 * 60) {
                                    "${duration / 3600}${duration % 3600 / 60}"
                                } else if (duration >= 60) {
                                    "${duration / 60}"
                                } else {
                                    "${duration}"
                                }

                                // Builds the text from metres. Above 10000 it shows whole
                                // kilometres: 12345 gives "12". Above 1000 it shows kilometres
                                // with one decimal: 2345 gives "2.3". Above 100 it rounds down to
                                // a multiple of 50: 537 gives "500". Otherwise it rounds down to a
                                // multiple of 10 with a floor of 10: 57 gives "50" and 7 gives
                                // "10".
                                mViewBinding.confirmText.text =
                                    if (distance > 10000) {
                                        "${distance / 1000}"
                                    } else if (distance > 1000) {
                                        val oneDecimalDigitDoubleStr =
                                            DecimalFormat("##0.0")
                                                .format((distance / 1000.toFloat()).toDouble())
                                        "${oneDecimalDigitDoubleStr}"
                                    } else if (distance > 100) {
                                        "${distance / 50 * 50}"
                                    } else {
                                        "${if (distance / 10 * 10 == 0) 10 else distance / 10 * 10}"
                                    }

                                mViewBinding.topLocationView.emptyView.hide()
                            } else if (result.paths == null) {
                                ToastUtils.showToastText(this@RRAWayPositionActivity, "对不起，没有搜索到相关数据！")
                            }
                        } else {
                            ToastUtils.showToastText(this@RRAWayPositionActivity, "对不起，没有搜索到相关数据！")
                        }
                    }
                }
            })
        }

        mViewBinding.searchView.apply {
            // Tip lookups need both location permissions and non-empty input. cityLimit is false
            // with an empty city, so suggestions are not limited to one city.
            onInputChanged = { type, input ->
                if (PermissionRequest.isGranted(this@RRAWayPositionActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                    && PermissionRequest.isGranted(this@RRAWayPositionActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                ) {
                    if (TextUtils.isEmpty(input)) {
                        ToastUtils.showToastText(this@RRAWayPositionActivity, "输入的内容为空")
                    } else {
                        pointIndex = type
                        val inputQuery = InputtipsQuery(input, "")
                        inputQuery.cityLimit = false
                        val inputTips = Inputtips(this@RRAWayPositionActivity, inputQuery)
                        inputTips.setInputtipsListener(object : Inputtips.InputtipsListener {
                            override fun onGetInputtips(p0: MutableList<Tip>?, p1: Int) {

                                // Tips without a point are dropped, since a chosen tip must carry
                                // coordinates for route planning. If none remain, the list and
                                // adapter keep their previous contents.
                                val list = p0?.filter {
                                    it.point != null
                                }
                                if (!list.isNullOrEmpty()) {
                                    mViewBinding.locationList.visibility = View.VISIBLE
                                    adapter.setList(list)
                                }
                            }
                        })
                        inputTips.requestInputtipsAsyn()
                    }
                } else {
                    ToastUtils.showToastText(this@RRAWayPositionActivity, "位置权限未开启")
                }
            }
            onRoutesConfirmed = { list ->
                searchRoutePlan(list, DEFAULT_POSITION)
            }
            // Returns to editing: the search view and list are shown, and the top summary view is
            // hidden.
            onClearCallback = {
                mViewBinding.searchView.show()
                mViewBinding.locationList.show()
                mViewBinding.topLocationView.hide()
            }
        }

        // Throttled clicks keep rapid taps from firing repeated actions.
        ViewClicks.clicks(mViewBinding.titleText).throttled().subscribe {
            finish()
        }

        ViewClicks.clicks(mViewBinding.bottomLayout).throttled().subscribe {
            mViewBinding.topLocationView.show()
            mViewBinding.searchView.show()
            mViewBinding.locationList.show()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.locationList.apply {
            layoutManager = LinearLayoutManager(this@RRAWayPositionActivity)
            adapter = this@RRAWayPositionActivity.adapter
        }

        routeSearch = RouteSearch(this)

        // The MapView must receive onCreate before its map is read. The same MapView also gets
        // onResume, onPause, onSaveInstanceState and onDestroy below.
        mViewBinding.mapView.onCreate(savedInstanceState)
        val mapView = mViewBinding.mapView

        val map = mapView.map
        if (map != null) {
            aMap = map
            val cz = CameraUpdateFactory.zoomBy(6f)
            map.moveCamera(cz)

            // 设置地图的定位监听。
            val mMapLocationStyle = MyLocationStyle() //定位蓝点样式
            // Registering this activity as the location source makes the map call activate and
            // deactivate.
            map.setLocationSource(this) //设置定位监听。
            val uiSettings = map.uiSettings
            uiSettings.isScaleControlsEnabled = false
            uiSettings.isZoomControlsEnabled = false
            map.showBuildings(false)
            mMapLocationStyle.myLocationIcon(
                BitmapDescriptorFactory.fromResource(
                    R.drawable.current_point
                )
            )
            // Transparent stroke and zero-width fill leave only the custom icon marking the user's
            // position.
            mMapLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))
            mMapLocationStyle.strokeWidth(0f).radiusFillColor(Color.argb(0, 0, 0, 0))
            map.setMyLocationStyle(mMapLocationStyle)
            map.isMyLocationEnabled = true  // 设置为true表示启动定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
            map.myLocationType = 1
        }
    }

    /**
     * Releases the map and any live location client, and unregisters from the bus before calling
     * super.
     */
    override fun onDestroy() {
        mViewBinding.mapView.onDestroy()
        if (locationClient != null) {
            locationClient?.onDestroy()
        }
        RxNPBusUtils.unregister(this)
        super.onDestroy()
    }

    /**
     * Forwards a fix to the map only when a listener is attached and errorCode is 0; failed fixes
     * are only logged.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if (locationChangedListener != null && aMapLocation != null) {
            if (aMapLocation.errorCode == 0) {
                locationChangedListener?.onLocationChanged(aMapLocation)
            } else {
                Log.e("AmapErr", "${aMapLocation.errorCode}: ${aMapLocation.errorInfo}")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mViewBinding.mapView.onPause()
    }

    /**
     * Re-checks permissions on every resume, so the bottom layout appears as soon as both grants
     * exist, for example after returning from a permission prompt.
     */
    override fun onResume() {
        super.onResume()
        mViewBinding.mapView.onResume()
        if (PermissionRequest.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)
            && PermissionRequest.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            mViewBinding.bottomLayout.show()
        } else {
            mViewBinding.bottomLayout.hide()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mViewBinding.mapView?.onSaveInstanceState(outState)
    }

    /**
     * Builds the client only when none exists, so repeated activation reuses it. isOnceLocation
     * requests a single high-accuracy fix. Any exception is printed and leaves locationClient as
     * set so far, possibly null, so a later activate call retries.
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        locationChangedListener = listener
        if (locationClient == null) {
            try {
                // The key comes from the "key_driving" storage under "api_key"; a missing entry
                // falls back to the given default.
                AMapLocationClient.setApiKey(
                    StorageRegistry.getStorage("key_driving").getString("api_key", "") ?: ""
                )
                locationClient = AMapLocationClient(MileageApp.getInstance())
                locationOption = AMapLocationClientOption()
                locationClient?.setLocationListener(this)
                locationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                locationOption?.isOnceLocation = true
                locationClient?.setLocationOption(locationOption)
                locationClient?.startLocation()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Stops and destroys the client, then nulls it so the next activate creates a fresh one.
     */
    override fun deactivate() {
        locationChangedListener = null
        if (locationClient != null) {
            locationClient?.stopLocation()
            locationClient?.onDestroy()
        }
        locationClient = null
    }

    /**
     * ConfirmCallback whose confirm action starts the location permission request on the given
     * activity; cancel does nothing.
     */
    class PermissionDialogCallback(
        private val activity: RRAWayPositionActivity
    ) : ConfirmCallback {

        override fun onConfirm() {
            activity.requestLocation()
        }

        override fun onCancel() {}
    }

}
