/*
 * Shows a journey's track on an AMap map, reading which journey to show and how from the launching
 * intent. initView sets up the map view and, after a 5 second delay, asks the view model for
 * either driving points or per-segment points depending on mergeType. initData observes both
 * LiveData results, so drawing runs when data arrives. Both drawing paths keep only records with
 * speed above 7, pass coordinates through GeoMath.convert unless mapType is 1, and hand LatLng
 * lists to TravelAmapPointManager. The map view has to receive onCreate, onResume, onPause and
 * onDestroy from the activity.
 */
package com.daltador.report.nav.acts

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.databinding.ActivityMapBinding
import com.daltador.report.manager.TravelAmapPointManager
import com.daltador.report.nav.ui.unclasssfied.viewmodel.UnclassifiedViewModel
import com.daltador.report.pnetwork.bean.DrivingPoints
import com.daltador.report.pnetwork.bean.TravelPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.daltador.stepcounter.core.manager.GeoMath

class MapActivity : BaseToolBarActivity<ActivityMapBinding>() {
    override fun getBindingInflater(): (LayoutInflater) -> ActivityMapBinding = ActivityMapBinding::inflate

    private val mBinding get() = binding

    override fun initTitle(): String = "地图"

    /**
     * The loading dialog opens before observing and closes on the first emission of either
     * LiveData, whichever data source answers.
     */
    override fun initData(savedInstanceState: Bundle?) {
        showLoadingPD()
        viewModel.drivingPointsLiveData.observe(this){
            dismissLoadingPD()
            // The result is keyed by journey id, and only the entry whose key equals the intent's
            // id is drawn.
            it?.forEach { (key, points) ->
                if (journeyId == key){
                    val fastPoints = arrayListOf<DrivingPoints>()
                    points.forEach {point ->
                        if (point.speed > 7){
                            fastPoints.add(point)
                        }
                    }
                    // When no point passes the speed filter, the first raw point is kept so
                    // drawJourney still gets a start and end marker. With one point, index 0 is
                    // also the last index, so both markers fall on it.
                    if (fastPoints.isEmpty() && points.isNotEmpty()) {
                        fastPoints.add(points.first())
                    }
                    drawJourney(fastPoints)
                }
            }
        }
        viewModel.ossPointsLiveData.observe(this){points->
            dismissLoadingPD()
            if (!points.isNullOrEmpty()){
                // Keys are ignored, and each value list is drawn as one merged journey.
                points.forEach { _, u -> drawMergeJourney(u) }
            }
        }
    }

    /**
     * Each TravelPoint segment's fast records become their own line, gaps between consecutive
     * segments become dotted lines, and the camera is fitted last over every coordinate drawn.
     */
    private fun drawMergeJourney(points: List<TravelPoint>?) {
        val dividePoints = arrayListOf<Pair<DrivingPoints?, DrivingPoints?>>()
        val alreadyPoints = arrayListOf<LatLng>()
        var startLatLng: LatLng? = null
        var endLatLng: LatLng? = null
        // startLatLng is set only at index 0 and endLatLng only at the last index, so drawRoute
        // runs only once both exist, which is on the last segment. With three segments, the first
        // two use drawMergeTravel and the third uses drawRoute. A single segment hits only the
        // index 0 branch, so endLatLng stays null and drawMergeTravel is used.
        points?.forEachIndexed { index, point ->
            val lngList = arrayListOf<LatLng>()
            //绘制起点
            if (index == 0){
                // When records is null the filter yields null, which isNullOrEmpty also treats as
                // nothing to mark.
                point.records?.filter { it.speed > 7 }.let {
                    if (!it.isNullOrEmpty()) {
                        it.first().run {
                            // With mapType 1 the coordinates are used as they are. Any other value
                            // passes them through GeoMath.convert first and reads indexes 0 and 1 of the
                            // result as latitude and longitude.
                            if (mapType == 1) {
                                startLatLng = LatLng(latitude, longitude)
                            } else {
                                GeoMath.convert(latitude, longitude).run {
                                    startLatLng = LatLng(get(0), get(1))
                                }
                            }
                        }
                    }
                }
            } else if (index == points.size - 1){
                point.records?.filter { it.speed > 7 }.let {
                    if (!it.isNullOrEmpty()) {
                        it.last().run {
                            if (mapType == 1) {
                                endLatLng = LatLng(latitude, longitude)
                            } else {
                                GeoMath.convert(latitude, longitude).run {
                                    endLatLng = LatLng(get(0), get(1))
                                }
                            }
                        }
                    }
                }
            }
            point.records?.let { records ->
                records.forEach { r ->
                    val lat = r.latitude
                    val lng = r.longitude
                    if (r.speed > 7){
                        if (mapType == 1) {
                            val dr = LatLng(lat, lng)
                            lngList.add(dr)
                        } else {
                            GeoMath.convert(lat, lng).run {
                                val dr = LatLng(get(0), get(1))
                                lngList.add(dr)
                            }
                        }
                    }
                }
            }
            // Every coordinate drawn is collected here so the final camera fit covers all
            // segments.
            alreadyPoints.addAll(lngList)
            if (startLatLng != null && endLatLng != null)
                travelPointManager.drawRoute(map, startLatLng, endLatLng, lngList, fitMap = false) {}
            else
                travelPointManager.drawMergeTravel(map, lngList, false)
        }
        //绘制中间相连的点
        if (!points.isNullOrEmpty()) {
            // Connects the last record of segment i to the first record of segment i+1, without
            // the speed filter. A single segment runs no iterations.
            for (index in 0 until points.size - 1) {
                val startPoint  = points[index].records?.lastOrNull()
                val endPoint  = points[index + 1].records?.firstOrNull()
                if (startPoint != null && endPoint != null) dividePoints.add(startPoint to endPoint)
            }
        }
        dividePoints.forEach {
            val lngList = arrayListOf<LatLng>()
            var startLatLng: LatLng
            var endLatLng: LatLng
            if (mapType == 1) {
                // The 0.0 fallbacks are not reached in practice, since a pair is only added when
                // both ends are non-null.
                startLatLng = LatLng(it.first?.latitude ?: 0.0, it.first?.longitude ?: 0.0)
            } else {
                GeoMath.convert(it.first?.latitude ?: 0.0, it.first?.longitude ?: 0.0).run {
                    startLatLng = LatLng(get(0), get(1))
                }
            }
            if (mapType == 1) {
                endLatLng = LatLng(it.second?.latitude ?: 0.0, it.second?.longitude ?: 0.0)
            } else {
                GeoMath.convert(it.second?.latitude ?: 0.0, it.second?.longitude ?: 0.0).run {
                    endLatLng = LatLng(get(0), get(1))
                }
            }
            lngList.add(startLatLng)
            lngList.add(endLatLng)
            alreadyPoints.addAll(lngList)
            travelPointManager.drawMergeDotLineTravel(map, lngList, false)
        }
        travelPointManager.fitCameraToBounds(map, alreadyPoints) {
        }
    }

    /**
     * mapView.onCreate must get the saved state before the map object is read from it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mBinding?.mapView?.onCreate(savedInstanceState)
        val aMap = mBinding?.mapView?.map
        map = aMap
        aMap?.let { mp ->
            mp.uiSettings.run {
                isScaleControlsEnabled = true
                isZoomControlsEnabled = false
            }
            mp.setOnMapLoadedListener {
            }
            // The query waits 5000 ms inside lifecycleScope, so it is cancelled with the activity,
            // and is also skipped when cancelled is true.
            lifecycleScope.launch {
                delay(5000)
                if (cancelled) return@launch
                // mergeType 0 queries journey travel data, and any other value queries OSS points.
                if (mergeType == 0)
                    viewModel.queryJourneyTravel(journeyId, wayUrl)
                else
                    viewModel.queryJourneyOssPoint(journeyId, wayUrl)
            }
        }
    }

    override fun initListener() {

    }

    /**
     * The map view is destroyed and the map cleared before the base class tears down.
     */
    override fun onDestroy() {
        mBinding?.mapView?.onDestroy()
        map?.clear()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mBinding?.mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding?.mapView?.onResume()
    }

    /**
     * Builds one route from the given records. Points where both coordinates are zero are skipped,
     * and start and end markers come only from the first and last records when those are nonzero.
     */
    private fun drawJourney(records: List<DrivingPoints>?) {
        var startLatLng: LatLng? = null
        var endLatLng: LatLng? = null
        val alreadyPoints = arrayListOf<LatLng>()
        records?.forEachIndexed { index, r ->
            val lat = r.latitude
            val lng = r.longitude
            if (index == 0 && (lat != .0f.toDouble() || lng != .0f.toDouble())) {
                if (mapType == 1) {
                    startLatLng = LatLng(lat, lng)
                } else {
                    GeoMath.convert(lat, lng).run {
                        startLatLng = LatLng(get(0), get(1))
                    }
                }
            }
            if (lat != .0f.toDouble() || lng != .0f.toDouble()) {
                if (mapType == 1) {
                    val dr = LatLng(lat, lng)
                    alreadyPoints.add(dr)
                } else {
                    GeoMath.convert(lat, lng).run {
                        val dr = LatLng(get(0), get(1))
                        alreadyPoints.add(dr)
                    }
                }
            }
            if (index == records.size - 1 && (lat != .0f.toDouble() || lng != .0f.toDouble())) {
                if (mapType == 1) {
                    endLatLng = LatLng(lat, lng)
                } else {
                    GeoMath.convert(lat, lng).run {
                        endLatLng = LatLng(get(0), get(1))
                    }
                }
            }
        }
        // A start or end left null because its record was at (0, 0) is passed on as null.
        travelPointManager.drawRoute(mBinding?.mapView?.map, startLatLng, endLatLng, alreadyPoints) {
        }
    }

    companion object{
        const val NO_MODE = 0
    }

    /**
     * Intent extras are read lazily on first use, with an empty string or 0 as the default when
     * absent.
     */
    private val startLocation: String by lazy { intent.getStringExtra("startLocation") ?: "" }
    private val endLocation: String by lazy { intent.getStringExtra("endLocation") ?: ""  }
    /**
     * Set in initView and null until the map view exists.
     */
    private var map: AMap?= null
    private val journeyId: String by lazy { intent.getStringExtra("id") ?: ""}
    private val wayUrl: String by lazy { intent.getStringExtra("wayUrl") ?: ""}
    private val mergeType: Int by lazy { intent.getIntExtra("mergeType", 0) }
    /**
     * 1 uses coordinates as received, and any other value, including the default 0, converts them
     * through GeoMath.convert.
     */
    private val mapType: Int by lazy { intent.getIntExtra("mapType", 0) }
    private val travelPointManager: TravelAmapPointManager by lazy { TravelAmapPointManager() }
    private val viewModel: UnclassifiedViewModel by viewModels()
    private var cancelled = false
}
