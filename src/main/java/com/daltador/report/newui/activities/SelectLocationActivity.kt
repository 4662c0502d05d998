/*
 * Lets the user pick a place on an AMap map, either by panning the map or by typing a search.
 * Turning on my-location makes the map call activate, which starts a single location request. The
 * result reaches onLocationChanged, is stored in currentLocation and is drawn on the map. Once
 * currentLocation is set, every finished camera move runs a nearby POI search that fills
 * resultList, while each non-empty text change requests input tips that fill suggestionList.
 * Tapping an item in either list calls pick, which posts the chosen address and coordinates and
 * closes the screen.
 */
package com.daltador.report.newui.activities

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import app.storage.StorageRegistry
import handlers.AppHandlers
import com.daltador.report.MileageApp
import com.daltador.report.R
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.databinding.ActivitySelectLocationBinding
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.newui.adapters.PoiAdapter
import com.daltador.report.pnetwork.bean.AddressInfo
import com.daltador.report.newui.adapters.SuggestionAdapter

/**
 * 选择位置页面
 */
public class SelectLocationActivity : BaseActivity<ActivitySelectLocationBinding>(ActivitySelectLocationBinding::inflate),
    LocationSource, AMapLocationListener, PoiSearchV2.OnPoiSearchListener, AMap.OnCameraChangeListener {
    /**
     * Receives location fixes for the map's blue dot; activate sets it and deactivate clears it,
     * and onLocationChanged ignores fixes while it is null.
     */
    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null
    private var locationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null

    /**
     * mAdapter backs suggestionList with input tips and mPoiAdapter backs resultList with nearby
     * POIs; both are lazy, so whichever of initView or initListeners touches them first creates
     * them.
     */
    private val mAdapter by lazy { SuggestionAdapter() }
    private val mPoiAdapter by lazy { PoiAdapter() }

    /**
     * Last successful fix; while it is null, POI searches are skipped and tip queries use 北京 as
     * their city.
     */
    private var currentLocation: AMapLocation? = null

    @SuppressLint("CheckResult")
    override fun initListeners() {
        mViewBinding?.searchInput?.setOnClickListener {

        }
        mViewBinding?.mapContainer?.setOnClickListener {

        }

        mViewBinding?.searchInput?.onFocusChangeListener = SelectLocationFocusListener(this)
        mViewBinding?.searchInput?.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // An empty box sends no query, so the last suggestions stay listed.
                if (s != null && !android.text.TextUtils.isEmpty(s.toString())) {
                    // With cityLimit false below, tips are not restricted to this city.
                    val city = currentLocation?.city ?: "北京"
                    if (!android.text.TextUtils.isEmpty(city)) {
                        val inputtipsQuery = com.amap.api.services.help.InputtipsQuery(s.toString(), city)
                        inputtipsQuery.cityLimit = false
                        val inputtips = com.amap.api.services.help.Inputtips(this@SelectLocationActivity, inputtipsQuery)
                        inputtips.setInputtipsListener(InputtipsResultListener(this@SelectLocationActivity))
                        inputtips.requestInputtipsAsyn()
                    }
                }
            }
        })

        // 列表项点击
        mPoiAdapter.setOnItemChildClickListener { _, _, position ->
            (mPoiAdapter.data[position] as PoiItemV2?)?.let { pick(it.snippet, it.latLonPoint) }
        }
        // Tips with no point never reach this list, because InputtipsResultListener drops them, so
        // pick always receives a point from here.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            (mAdapter.data[position] as Tip?)?.let { pick(it.address, it.point) }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding?.mapView?.onCreate(savedInstanceState)
        val aMap = mViewBinding?.mapView?.map
        aMap?.let { map ->
            map.uiSettings.isRotateGesturesEnabled = false
            // Zooms in six levels relative to the current zoom.
            map.moveCamera(CameraUpdateFactory.zoomBy(6.0f))

            // Registering this class as the location source makes the map call activate and
            // deactivate as my-location is turned on and off, as isMyLocationEnabled does below.
            map.setLocationSource(this)
            val uiSettings = map.uiSettings
            // 是否显示默认的定位按钮
            uiSettings.isMyLocationButtonEnabled = false
            // 是否显示缩放按钮
            uiSettings.isZoomControlsEnabled = false

            val myLocationStyle = MyLocationStyle()
            myLocationStyle.myLocationIcon(
                BitmapDescriptorFactory.fromResource(R.drawable.ic_location_dot)
            )// 设置小蓝点的图标
            // With DEFAULT_VALUE 0, argb gives fully transparent stroke and fill colours and the
            // stroke width is 0, so no accuracy circle is drawn and only the icon shows.
            myLocationStyle.strokeColor(Color.argb(DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE))
            myLocationStyle.strokeWidth(DEFAULT_VALUE.toFloat())
            myLocationStyle.radiusFillColor(Color.argb(DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE))
            map.setMyLocationStyle(myLocationStyle)

            map.isMyLocationEnabled = true
            map.myLocationType = AMap.LOCATION_TYPE_LOCATE
            map.setOnCameraChangeListener(this)
        }

        mViewBinding?.suggestionList?.layoutManager = LinearLayoutManager(this)
        mViewBinding?.suggestionList?.adapter = mAdapter

        mViewBinding?.resultList?.layoutManager = LinearLayoutManager(this)
        mViewBinding?.resultList?.adapter = mPoiAdapter

    }

    override fun initData() {
    }

    override fun initTitle(): String {
        return "位置选择"
    }

    override fun getHandler(): Handler {
        return AppHandlers.handler
    }

    override fun activate(p0: LocationSource.OnLocationChangedListener?) {
        this.locationChangedListener = p0
        if (locationClient == null) {
            try {
                // The key is read from key_driving storage each time a new client is built; a null
                // read becomes an empty string.
                val apiKey = StorageRegistry.getStorage("key_driving")
                    .getString("api_key", "YOUR_AMAP_API_KEY")?:""
                AMapLocationClient.setApiKey(apiKey)
                locationClient = AMapLocationClient(MileageApp.getInstance())
                locationOption = AMapLocationClientOption()
                locationClient?.setLocationListener(this)
                locationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                // One-shot mode delivers a single fix rather than continuous updates.
                locationOption?.isOnceLocation = true
                locationClient?.setLocationOption(locationOption)
                locationClient?.startLocation()
            } catch (e: Exception) {
                e.printStackTrace()
                locationClient?.onDestroy()
                locationClient = null
                Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Also called from onPause, so the client is released whenever the screen leaves the
     * foreground.
     */
    override fun deactivate() {
        locationChangedListener = null
        locationClient?.stopLocation()
        locationClient?.onDestroy()
        locationClient = null
    }

    override fun onPoiItemSearched(poiItem: PoiItemV2?, i: Int) {

    }

    /**
     * A null or empty result returns early, leaving the previous POI list on screen.
     */
    override fun onPoiSearched(poiResult: PoiResultV2?, i: Int) {
        val pois = poiResult?.pois
        if (pois == null || pois.isEmpty()) {
            return
        }
        mPoiAdapter.setList(pois)
    }

    override fun onCameraChange(p0: CameraPosition?) {

    }

    /**
     * Skipped until the first fix arrives. Otherwise it searches page 1, with 20 items, for POIs
     * with no keyword or type within 10000 m of the camera centre; a missing target falls back to
     * 0.0, 0.0. For example, panning to a new spot replaces the list with up to 20 POIs around it.
     */
    override fun onCameraChangeFinish(p0: CameraPosition?) {
        if (currentLocation == null) return
        val poiSearch = PoiSearchV2.Query("", "", "")
        poiSearch.pageSize = 20
        poiSearch.pageNum = 1
        val poiSearchV2 = PoiSearchV2(this, poiSearch)
        poiSearchV2.setBound(
            PoiSearchV2.SearchBound(
                LatLonPoint(p0?.target?.latitude ?: 0.0, p0?.target?.longitude ?: 0.0),
                10000
            )
        )
        poiSearchV2.setOnPoiSearchListener(this)
        poiSearchV2.searchPOIAsyn()
    }

    override fun onLocationChanged(p0: AMapLocation?) {
        if (locationChangedListener != null && p0 != null) {
            // Only an errorCode equal to DEFAULT_VALUE (0) counts as a fix; that fix is stored,
            // which enables POI searches, and is forwarded to the map to draw the dot.
            if (p0.errorCode == DEFAULT_VALUE) {
                currentLocation = p0
                locationChangedListener?.onLocationChanged(p0)
            } else {
                // 定位失败
                p0.errorCode
                p0.errorInfo
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mViewBinding?.mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mViewBinding?.mapView?.onPause()
        deactivate()
    }

    override fun onDestroy() {
        mViewBinding?.mapView?.onDestroy()
        // Releases a client that is still alive; after deactivate in onPause it is usually already
        // null.
        locationClient?.onDestroy()
        super.onDestroy()
    }

    /**
     * Nested inside the activity and given the activity instance, so it can reach the private
     * mAdapter and the binding.
     */
    private class InputtipsResultListener(private val activity: SelectLocationActivity) : com.amap.api.services.help.Inputtips.InputtipsListener {
        override fun onGetInputtips(list: MutableList<Tip>?, i: Int) {
            // Tips without a point are dropped because pick needs coordinates; if none remain, the
            // list keeps its old content and visibility.
            val validTips = list?.filter { it.point != null }?.toMutableList()
            if (validTips != null && validTips.isNotEmpty()) {
                activity.mViewBinding?.suggestionList?.visibility = android.view.View.VISIBLE
                activity.mAdapter.setList(validTips)
            }
        }
    }

    /** Hands the picked place to the screen that opened this one (it listens for an AddressInfo) and closes. */
    private fun pick(address: String?, point: LatLonPoint?) {
        // Latitude and longitude stay null when the point is null.
        RxNPBusUtils.post(AddressInfo().apply { this.address = address; latitude = point?.latitude; longitude = point?.longitude })
        finish()
    }

    companion object {
        /**
         * Zero, used as the location success code and for the transparent colour channels and
         * stroke width.
         */
        const val DEFAULT_VALUE = 0
    }
}
