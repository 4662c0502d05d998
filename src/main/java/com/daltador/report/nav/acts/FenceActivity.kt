/*
 * Shows the driving manager's geofences as circles on an AMap view, along with a single location
 * fix marked by a custom icon. The activity acts as the map's LocationSource. When my-location is
 * enabled, the map calls activate, which builds a one-shot high-accuracy AMapLocationClient. Its
 * results arrive in onLocationChanged and are passed to the listener the map supplied. initData
 * reads the fences from MainManager.drivingManager, draws circles for types 0 and 2, and remembers
 * every fence id in fenceMap. Lifecycle callbacks are forwarded to the MapView, and pause and
 * destroy tear the client down through deactivate.
 */
package com.daltador.report.nav.acts

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.amap.api.fence.GeoFence
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.LocationSource.OnLocationChangedListener
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MyLocationStyle
import com.daltador.report.MileageApp
import com.daltador.report.R
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.databinding.ActivityFenceBinding
import com.daltador.report.utils.MapColors
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.utils.logd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timeutils.record

/**
 * 围栏页面：在地图上显示电子围栏并定位
 */
class FenceActivity : BaseToolBarActivity<ActivityFenceBinding>(),
    LocationSource, AMapLocationListener {
    /**
     * Null until activate creates it, and reset to null by deactivate, so its null state decides
     * whether activate builds a new client.
     */
    private var locationClient: AMapLocationClient? = null
    /**
     * Supplied by the map in activate; onLocationChanged forwards fixes only while this is
     * non-null.
     */
    private var onLocationChangedListener: OnLocationChangedListener? = null
    private var locationOption: AMapLocationClientOption? = null
    /**
     * Collects the center of each circular fence drawn in initData.
     */
    private val boundsBuilder = LatLngBounds.Builder()

    /**
     * 激活定位
     * @param onLocationChangedListener 定位监听器
     */
    override fun activate(onLocationChangedListener: OnLocationChangedListener?) {
        //赋值全局变量
        this.onLocationChangedListener = onLocationChangedListener
        // Repeated activate calls reuse an existing client instead of starting a second one; after
        // deactivate the field is null again, so a fresh client is built.
        if (locationClient == null) {
            try {
                //创建定位对象
                locationClient = AMapLocationClient(MileageApp.getContext())
                //创建用于配置定位的对象
                locationOption = AMapLocationClientOption()
                //设置定位监听器
                locationClient!!.setLocationListener(this)
                //定位模式
                locationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                //只单次获取当前时刻的位置
                locationOption!!.isOnceLocation = true
                //将配置写入定位
                locationClient!!.setLocationOption(locationOption)
                //开始定位，单次模式下返回定位数据后停止
                locationClient!!.startLocation()
            } catch (e: Exception) {
                // A failure here is only printed, so the map gets no fix from this client.
                e.printStackTrace()
            }
        }
    }

    /**
     * 取消定位
     */
    override fun deactivate() {
        // Clearing the listener first makes onLocationChanged drop any fix that arrives during
        // teardown.
        onLocationChangedListener = null
        if (locationClient != null) {
            locationClient!!.stopLocation()
            // onDestroy releases the client, so the field is nulled below and activate must build
            // a new one.
            locationClient!!.onDestroy()
        }
        locationClient = null
    }

    /**
     * fenceList is read only for the log line; the rest configures the map, with this activity as
     * its location source.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val fenceManager = MainManager.drivingManager
        val fenceList = fenceManager?.getAllGeoFences()?.toList()
        logd("fenceList", fenceList.toString())

        // MapView needs each activity lifecycle call forwarded, starting with onCreate before the
        // map is used.
        binding.mapView.onCreate(savedInstanceState)

            binding.mapView.map?.uiSettings?.isRotateGesturesEnabled = false
        // zoomBy adds 6 to the current zoom level rather than setting an absolute level.
        binding.mapView.map?.moveCamera(CameraUpdateFactory.zoomBy(6f))
        // The transparent stroke and fill hide the accuracy circle, so only the custom icon marks
        // the position.
        var locationStyle: MyLocationStyle = MyLocationStyle()
        //自定义精度范围的圆形边框颜色  都为0则透明
        locationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        //自定义精度范围的圆形边框宽度  0 无宽度
        locationStyle.strokeWidth(0.0f);
        //设置圆形的填充颜色  都为0则透明
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_i_yellow))
        binding.mapView.map?.myLocationStyle = locationStyle
        //设置定位源
        binding.mapView.map?.setLocationSource(this)
        //设置是否可触发定位并显示定位层
        binding.mapView.map?.isMyLocationEnabled = true
        //设置定位的类型
        binding.mapView.map?.setMyLocationType(1)
        //? 地图控件设置
        binding.mapView.map?.uiSettings?.isMyLocationButtonEnabled = true
    }

    /**
     * Stops the location client before the map view is destroyed, then lets the base class finish.
     */
    override fun onDestroy() {
        deactivate()
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    /**
     * An errorCode of 0 means success, and the fix goes to the map's listener to draw the marker.
     * Any other code is logged with its errorInfo and nothing is drawn.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        //判断定位监听器以及定位结果是否为空
        if (onLocationChangedListener != null && aMapLocation != null) {
            //定位成功回调信息
            if (aMapLocation.errorCode == 0) {
                onLocationChangedListener!!.onLocationChanged(aMapLocation)// 显示系统小蓝点
            }
            //定位失败回调信息
            else {
                val errText = "定位失败," + aMapLocation.errorCode + ": " + aMapLocation.errorInfo
                Log.e("AmapErr", errText)
            }
        }
    }

    /**
     * Location stops on every pause, and onResume does not restart the client itself.
     */
    override fun onPause() {
        super.onPause()
        //暂停地图
        binding.mapView.onPause()
        deactivate()
    }


    override fun onResume() {
        super.onResume()
        //重新绘制加载地图
        binding.mapView.onResume()
    }

    /**
     * Lets the map view write its own state into the same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        //保存地图当前的状态
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityFenceBinding = ActivityFenceBinding::inflate

    override fun initData(savedInstanceState: Bundle?) {
        // The coroutine is bound to the activity lifecycle, and the map calls run on the main
        // thread.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                //? 获得电子围栏数据
                val drivingManager = MainManager.drivingManager
                //? 通过遍历电子围栏在地图上显示

                var fences = drivingManager?.getAllGeoFences() ?: emptyList();
                if (fences.isNotEmpty()) {
                    fences.forEach() {
                        // Fences whose id is already in fenceMap are skipped, so a duplicate id is
                        // drawn only once.
                        if (!fenceMap.containsKey(it.fenceId)) {

                            val currentLocation = it.currentLocation
                            if (currentLocation != null) {
                                // Only fences that have a current location pass its time to
                                // record.
                                record(currentLocation.time)
                            }
                            val type = it.type
                            // Only types 0 and 2 get a circle; fences of any other type are just
                            // stored in fenceMap.
                            if (type == 0 || type == 2) {
                                binding.mapView.map?.addCircle(
                                    CircleOptions()
                                        .center(LatLng(it.center.latitude, it.center.longitude))
                                        .radius(it.radius.toDouble())
                                        .strokeColor(MapColors.strokeColor)
                                        .fillColor(MapColors.fillColor)
                                        .strokeWidth(5f)
                                )

                                boundsBuilder.include(
                                    LatLng(
                                        it.center.latitude,
                                        it.center.longitude
                                    )
                                )
                            }

                            // Stored for every new id, whether drawn or not.
                            fenceMap[it.fenceId] = it
                        }
                    }
                }
            }
        }
    }

    /**
     * Keyed by fenceId and held for the life of this activity instance.
     */
    private val fenceMap = mutableMapOf<String, GeoFence>()


    override fun initListener() {

    }

    override fun initTitle(): String {
        return "围栏"
    }
}
