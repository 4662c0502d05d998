/*
 * Shows a map centred on the user's current position and draws a circle for each stored geofence.
 * The activity is the map's location source. Because of this, turning on my-location makes the map
 * call activate. activate starts a one-shot, high-accuracy location client, and onLocationChanged
 * passes its fixes back to the map's listener. deactivate tears the client down and runs on every
 * pause and on destroy. initData loads the fences on the IO dispatcher, then draws them on the
 * main thread. It records each fence in fenceMap, so a fenceId is handled only once. The
 * activity's lifecycle callbacks are forwarded to the MapView.
 */
package com.daltador.report.newui.activities

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.lifecycle.lifecycleScope
import handlers.AppHandlers
import com.amap.api.fence.GeoFence
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MyLocationStyle
import com.daltador.report.MileageApp
import com.daltador.report.R
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.databinding.ActivityFenceBinding
import com.daltador.report.utils.ThemeColors
import com.daltador.stepcounter.core.manager.MainManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timing.TimeLogger

/**
 * 覆盖物
 */
class FenceActivity : BaseActivity<ActivityFenceBinding>(ActivityFenceBinding::inflate), LocationSource,
    AMapLocationListener {
    /**
     * Set by the map in activate and cleared in deactivate; while it is null, onLocationChanged
     * drops every fix.
     */
    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null
    /**
     * Created in activate and reset to null in deactivate, so the next activate builds a fresh
     * client.
     */
    private var locationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null
    /**
     * Collects the centre of every circle drawn in initData.
     */
    private val boundsBuilder = LatLngBounds.Builder()

    override fun initTitle(): String {
        return "围栏"
    }

    /**
     * A client is built only when none exists, so a repeated activate while one is running just
     * replaces the listener. With isOnceLocation true, each start yields a single fix.
     */
    override fun activate(
        onLocationChangedListener: LocationSource.OnLocationChangedListener?,
    ) {
        locationChangedListener = onLocationChangedListener
        if (locationClient == null) {
            try {
                // Built from the application context rather than the activity.
                locationClient = AMapLocationClient(MileageApp.appContext())
                locationOption = AMapLocationClientOption()
                // 设置定位监听
                locationClient?.setLocationListener(this)
                // 设置为高精度定位模式
                locationOption?.locationMode =
                    AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                // 设置定位参数
                locationOption?.isOnceLocation = true
                locationClient?.setLocationOption(locationOption)
                // 启动定位
                locationClient?.startLocation()
            } catch (e: Exception) {
                // A setup exception is printed and not rethrown, so the screen stays open.
                e.printStackTrace()
            }
        }
    }

    /**
     * All client calls are null-safe, so a second call, such as from onPause and then onDestroy,
     * only clears the already-null fields.
     */
    override fun deactivate() {
        locationChangedListener = null
        locationClient?.stopLocation()
        locationClient?.onDestroy()
        locationClient = null
    }

    override fun getHandler(): Handler {
        return AppHandlers.handler
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Takes the first stored fence, if any; when the manager or the list is missing, info is
        // null and str is the text "null".
        val info = MainManager.drivingManager?.getAllGeoFences()?.firstOrNull()
        val str: String = info.toString()
        // The MapView must get onCreate before its map is touched below.
        viewBinding?.mapView?.onCreate(savedInstanceState)
        // 显示当前位置
        viewBinding?.mapView?.map?.apply {
            uiSettings.isRotateGesturesEnabled = false;
            //控制视角变化
            moveCamera(CameraUpdateFactory.zoomBy(6f));
            // Together with isMyLocationEnabled below, this makes the map call activate and
            // deactivate on this activity.
            setLocationSource(this@FenceActivity)
            //是否显示下侧的地图按钮
            uiSettings.isMyLocationButtonEnabled = true
            val myLocationStyle = MyLocationStyle()
            //设置定位的图像 不设置为默认图片
            myLocationStyle.myLocationIcon(
                BitmapDescriptorFactory.fromResource(R.drawable.location_logo)
            )
            // The transparent stroke and fill, with zero stroke width, hide the accuracy circle
            // and leave only the icon.
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))
            //精度范围的圈的宽度
            myLocationStyle.strokeWidth(0f)
            //精度范围的填充颜色
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))
            //设置myLocationStyle
            setMyLocationStyle(myLocationStyle)
            isMyLocationEnabled = true
            // LOCATION_TYPE_LOCATE locates once and moves the camera to the fix.
            setMyLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
        }
    }

    override fun initListeners() {
    }

    override fun initData() {
        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed; the code
        // after withContext runs on the main thread, where map drawing happens.
        lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) {
                // A null manager yields an empty list, and nothing is drawn.
                MainManager.drivingManager?.getAllGeoFences() ?: emptyList()
            }
            run {
                for (item in list) {
                    // Skips fenceIds already handled, including duplicates later in the same list.
                    if(fenceMap.containsKey(item.fenceId)){
                        continue
                    }
                    val clock = item.currentLocation
                    if (clock != null) {
                        TimeLogger.logTime(clock.time)
                    }
                    // Only types 0 and 2 get a circle; a fence of any other type is still recorded
                    // below, so it is not revisited.
                    when (item.type) {
                        0, 2 //根据自身对象属性绘制圆
                        -> {
                            val citylatlng =
                                LatLng(item.center.latitude, item.center.longitude)
                            // The float radius is passed in metres, so a radius of 500f draws a
                            // 500.0 m circle around the fence centre.
                            viewBinding?.mapView?.map?.addCircle(
                                CircleOptions()
                                    .center(citylatlng)
                                    .radius(item.radius.toDouble())
                                    .strokeColor(ThemeColors.PRIMARY_COLOR)
                                    .fillColor(
                                        ThemeColors.SECONDARY_COLOR
                                    )
                                    .strokeWidth(5f)
                            )
                            boundsBuilder.include(citylatlng)
                        }
                    }
                    // Recorded after drawing, whether or not a circle was added.
                    fenceMap[item.fenceId] = item
                }
            }
        }
    }

    /**
     * Keyed by fenceId; it is initialised at construction, so it already exists when initData
     * runs.
     */
    private val fenceMap = mutableMapOf<String, GeoFence>()

    /**
     * Location is stopped before the map is destroyed, and the map before super.
     */
    override fun onDestroy() {
        deactivate()
        viewBinding?.mapView?.onDestroy()
        super.onDestroy()
    }

    /**
     * Only fixes with errorCode 0 reach the map's blue dot; failures are only logged with their
     * code and info.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (locationChangedListener != null && amapLocation != null) {
            if (amapLocation.errorCode == 0) {
                // 显示系统小蓝点
                locationChangedListener?.onLocationChanged(amapLocation)
            } else {
                val errText =
                    "定位失败," + amapLocation.errorCode + ": " + amapLocation.errorInfo
                Log.e("AmapErr", errText)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewBinding?.mapView?.onPause()
        // 取消定位
        deactivate()
    }

    override fun onResume() {
        super.onResume()
        viewBinding?.mapView?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The MapView saves its own state into the same bundle.
        viewBinding?.mapView?.onSaveInstanceState(outState)
    }
}
