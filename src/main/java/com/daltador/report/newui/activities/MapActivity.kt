/*
 * Shows one journey's route on an AMap map view. After initView creates the map view, a coroutine
 * waits five seconds and then, unless isLoadBlocked is set, asks UnclassifiedViewModel for driving
 * points (mergeType 0) or travel-point segments (any other mergeType). initData observes both
 * LiveData maps. Driving points for the matching journeyId are speed-filtered and drawn as one
 * fitted route, followed by parking markers. Each list of travel segments is drawn as lines, with
 * dotted links between consecutive segments. onResume, onPause and onDestroy pass the lifecycle on
 * to the map view.
 */
package com.daltador.report.newui.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import handlers.AppHandlers
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.daltador.report.R
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.databinding.ActivityMapBinding
import com.daltador.report.manager.TravelAmapPointManager
import com.daltador.report.newui.viewmodel.UnclassifiedViewModel
import com.daltador.report.pnetwork.bean.DrivingPoints
import com.daltador.report.pnetwork.bean.MarkerInfo
import com.daltador.report.pnetwork.bean.TravelPoint
import com.daltador.stepcounter.core.manager.MainManager
import app.storage.StorageRegistry
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.daltador.stepcounter.core.manager.GeoMath

class MapActivity : BaseActivity<ActivityMapBinding>(ActivityMapBinding::inflate) {
    var aMap: AMap? = null
    /**
     * Defaults to 0 when the extra is absent, and is compared with the keys of drivingPointsMap to
     * pick the entry to draw.
     */
    val journeyId by lazy { this.intent.getIntExtra("id", 0) }
    /**
     * orEmpty turns a missing extra into an empty string, so both query calls always receive a
     * non-null value.
     */
    val wayUrl by lazy { this.intent.getStringExtra("wayUrl").orEmpty() }
    val mergeType by lazy { intent.getIntExtra("mergeType", 0) }
    /**
     * A mapType of 1, the default, uses coordinates as stored. Any other value converts each point
     * with GeoMath.convert.
     */
    val mapType by lazy { intent.getIntExtra("mapType", 1) }
    val travelPointManager: TravelAmapPointManager by lazy { TravelAmapPointManager() }
    val unclassifiedViewModel: UnclassifiedViewModel by viewModels()
    /**
     * Keeps the markers from the last addParkingMarker call so the next call can remove them
     * first; an entry is null when aMap was null at the time it was added.
     */
    val parkingMarkers = ArrayList<com.amap.api.maps.model.Marker?>()

    override fun initView(savedInstanceState: Bundle?) {
        // The MapView receives onCreate with the saved state before its map is read on the next
        // line.
        viewBinding?.mapView?.onCreate(savedInstanceState)
        // drawMergeJourney and addParkingMarker draw through this cached reference, while
        // drawJourney reads the map from the binding again.
        aMap = viewBinding?.mapView?.map
        viewBinding?.mapView?.map?.apply {
            uiSettings.apply { isScaleControlsEnabled = true }
                .apply { isZoomControlsEnabled = false }
            setOnMapLoadedListener(MapLoadedListener(this@MapActivity))

            // The coroutine runs in lifecycleScope, so if the activity is destroyed during the
            // five-second delay it is cancelled and no query is made.
            lifecycleScope.launch {
                delay(5000)
                if (!isLoadBlocked) {
                    if (mergeType == 0) unclassifiedViewModel.queryJourneyTravel(
                        journeyId,
                        wayUrl
                    ) else unclassifiedViewModel.queryJourneyOssPoint(journeyId, wayUrl)
                }
            }
        }
    }

    /**
     * Read only once, after the delay in initView; setting it to true before then skips the query.
     */
    var isLoadBlocked = false

    override fun initData() {
        // The progress dialog stays up until one of the two observers below receives its first
        // emission.
        showPD()
        unclassifiedViewModel.drivingPointsMap.observe(
            this
        ) { map: HashMap<Int, List<DrivingPoints>?>? ->
            dismissPD()
            // Only the entry whose key equals journeyId and whose list is non-null is drawn; other
            // journeys in the map are ignored.
            map?.forEach { (key, value) ->
                if (journeyId == key && value != null) {
                    drawJourney(
                        ArrayList<DrivingPoints>().apply {
                            value.forEach {
                                // Only points faster than 7 are kept. With speeds 3, 8 and 12, the
                                // points at 8 and 12 are kept.
                                if (it.speed > 7f) {
                                    add(it)
                                }
                            }
                            // When no point passes the filter, for example speeds 2 and 5, only
                            // the first point (speed 2) is kept, so the route still gets a start
                            // point.
                            if (isEmpty() && value.isNotEmpty()) add(value.first())
                        })
                }
            }
            // Runs on every emission, even when no entry matched journeyId, and rebuilds the
            // parking markers each time.
            addParkingMarker()
        }
        unclassifiedViewModel.travelPointsMap.observe(
            this
        ) { map: HashMap<Int, List<TravelPoint>?>? ->
            dismissPD()
            if (!map.isNullOrEmpty()) {
                // Every entry is drawn onto the same map, and its key is not compared with
                // journeyId.
                map.forEach { (keyJourneyId, travelPoint) ->
                    run {
                        drawMergeJourney(travelPoint)
                    }
                }
            }
        }
    }

    private fun drawJourney(data: List<DrivingPoints>) {
        var start: LatLng? = null
        var end: LatLng? = null
        val latLngList = ArrayList<LatLng>()
        // A point at exactly (0.0, 0.0) is skipped for start, path and end alike. If the first of
        // three points is (0.0, 0.0), start stays null and the path holds two points.
        data.forEachIndexed { index, point ->
            val latitude = point.latitude
            val longitude = point.longitude
            if (index == 0 && (latitude != 0.0 || longitude != 0.0)) start =
                if (mapType == 1) LatLng(latitude, longitude) else GeoMath.convert(
                    latitude,
                    longitude
                ).let { LatLng(it[0], it[1]) }
            if (latitude != 0.0 || longitude != 0.0) latLngList.add(
                if (mapType == 1) LatLng(
                    latitude,
                    longitude
                ) else GeoMath.convert(
                    latitude,
                    longitude
                ).let { LatLng(it[0], it[1]) })
            if (index == data.size - 1 && (latitude != 0.0 || longitude != 0.0)) end =
                if (mapType == 1) LatLng(latitude, longitude) else GeoMath.convert(
                    latitude,
                    longitude
                ).let { LatLng(it[0], it[1]) }
        }
        // The fit uses the binding's map rather than aMap, and the completion callback does
        // nothing.
        travelPointManager.drawRouteWithFit(
            amap = viewBinding?.mapView?.map,
            startPoint = start,
            endPoint = end,
            pathPoints = latLngList
        ) {

        }
    }

    /**
     * Draws speed-filtered segments, then dotted links across the gaps between segments, then fits
     * the camera to every point drawn.
     */
    private fun drawMergeJourney(travelPoint: List<TravelPoint>?) {
        val latLngList = ArrayList<LatLng>()
        val nullList = ArrayList<Pair<DrivingPoints?, DrivingPoints?>>()
        var start: LatLng? = null
        var end: LatLng? = null

        travelPoint?.let { travelList ->
            travelList.forEachIndexed { p, travel ->
                val tempLatLngList = ArrayList<LatLng>()
                when (p) {
                    0 -> {
                        // start comes from the first record faster than 7 in the first segment,
                        // and is null when there is none.
                        start = travel?.records?.mapNotNull { if (it.speed > 7f) it else null }
                            ?.let { validRecords ->
                                if (validRecords.isNotEmpty()) {
                                    val firstPoint = validRecords.first()
                                    val lat = firstPoint.latitude
                                    val lng = firstPoint.longitude
                                    if (mapType == 1) LatLng(lat, lng) else {
                                        GeoMath.convert(lat, lng).let { LatLng(it[0], it[1]) }
                                    }
                                } else null
                            }
                    }

                    // With a single segment, p is both 0 and the last index; the when takes the
                    // first branch only, so end stays null and that segment is drawn as a solid
                    // line.
                    travelList.size - 1 -> {
                        end = travel?.records?.mapNotNull { if (it.speed > 7f) it else null }
                            ?.let { validRecords ->
                                if (validRecords.isNotEmpty()) {
                                    val lastPoint = validRecords.last()
                                    val lat = lastPoint.latitude
                                    val lng = lastPoint.longitude

                                    if (mapType == 1) {
                                        LatLng(lat, lng)
                                    } else {
                                        GeoMath.convert(lat, lng).let { LatLng(it[0], it[1]) }
                                    }
                                } else null
                            }
                    }
                }

                // Each segment's path keeps only records faster than 7. When mapType is not 1, the
                // pair returned by GeoMath.convert is used in place of the raw coordinates.
                travel.records?.forEach {
                    val lat = it.latitude
                    val lng = it.longitude
                    if (it.speed > 7f) {
                        if (mapType == 1) tempLatLngList.add(LatLng(lat, lng)) else GeoMath.convert(
                            lat,
                            lng
                        ).also { list ->
                            tempLatLngList.add(LatLng(list[0], list[1]))
                        }
                    }
                }
                latLngList.addAll(tempLatLngList)
                // end is set only at the last index, so only the last segment can use drawRoute.
                // With three segments, segments 0 and 1 are solid lines, and segment 2 runs from
                // segment 0's start to its own end with no end marker, provided start is non-null.
                if (start != null && end != null) travelPointManager.drawRoute(
                    amap = aMap,
                    startPoint = start!!,
                    endPoint = end!!,
                    pathPoints = tempLatLngList,
                    isShowEndMarker = false
                ) {

                } else travelPointManager.drawSolidLine(
                    amap = aMap,
                    pathPoints = tempLatLngList,
                    withArrow = false
                )
            }
        }

        if (travelPoint != null) {
            if (travelPoint.isNotEmpty()) {
                // n segments give up to n - 1 gaps, each from the last record of one segment to the
                // first record of the next. These records are taken without the speed filter.
                for (i in 0..<travelPoint.size - 1) {
                    val range1First = travelPoint[i].records?.lastOrNull()
                    val range2First = travelPoint[i + 1].records?.firstOrNull()
                    if (range1First != null && range2First != null) nullList.add(Pair(range1First, range2First))
                }
            }
        }
        // Each gap becomes a two-point dotted line.
        nullList.forEach {
            val tempLatLngListAgain = ArrayList<LatLng>()
            val start = it.first
            val end = it.second
            tempLatLngListAgain.add(
                if (mapType == 1) LatLng(start?.latitude ?: 0.0, start?.longitude ?: 0.0) else {
                    GeoMath.convert(start?.latitude ?: 0.0, start?.longitude ?: 0.0)
                        .let { list -> LatLng(list[0], list[1]) }
                })
            tempLatLngListAgain.add(
                if (mapType == 1) LatLng(end?.latitude ?: 0.0, end?.longitude ?: 0.0) else {
                    GeoMath.convert(end?.latitude ?: 0.0, end?.longitude ?: 0.0)
                        .let { list -> LatLng(list[0], list[1]) }
                })
            // Gap endpoints join latLngList so the camera fit covers the links as well as the
            // segments.
            latLngList.addAll(tempLatLngListAgain)
            travelPointManager.drawDottedLine(aMap, tempLatLngListAgain, false)
        }

        // Runs once after all segments and links are drawn; for an empty or null list, latLngList
        // is empty here.
        travelPointManager.fitCameraToBounds(aMap, latLngList) { }
    }

    override fun getHandler(): Handler {
        return AppHandlers.handler
    }

    override fun initListeners() {

    }

    override fun initTitle(): String {
        return "地图"
    }

    override fun onDestroy() {
        // The map view is destroyed before aMap is cleared and before the shared parking addresses
        // are reset.
        viewBinding?.mapView?.onDestroy()
        aMap?.clear()
        // Resetting the shared list means addParkingMarker finds nothing until
        // MainManager.parkingAddresses is set again.
        MainManager.parkingAddresses = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        viewBinding?.mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewBinding?.mapView?.onResume()
    }

    @SuppressLint("InflateParams")
    private fun addParkingMarker() {
        // Removing the previous markers first keeps repeated emissions from stacking duplicate
        // parking markers.
        parkingMarkers.forEach { it?.remove() }
        parkingMarkers.clear()
        // Markers are added only when the is_open_parking flag in the driving storage is true; it
        // defaults to false.
        if (StorageRegistry.getStorage("driving").getBoolean("is_open_parking", false)) {
            val parkingAddresses = MainManager.parkingAddresses
            if (parkingAddresses != null) {
                parkingAddresses.forEach { info ->
                    val markerInfo = MarkerInfo().apply {
                        // Parking coordinates are used as stored and are never passed through
                        // GeoMath.convert, whatever mapType is.
                        this.latitude = info.latitude.toString()
                        this.longitude = info.longitude.toString()
                    }
                    val latitude = markerInfo.latitude
                    val longitude = markerInfo.longitude
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        val lat = latitude?.toDouble() ?: 0.0
                        val lng = longitude?.toDouble() ?: 0.0
                        // The layout is inflated with no parent; BitmapDescriptorFactory.fromView
                        // renders it into the marker icon.
                        val view = layoutInflater.inflate(R.layout.element_img_marker, null)
                        view.findViewById<AppCompatImageView>(2131231228).setImageResource(2131558577)
                        val options = MarkerOptions().position(LatLng(lat, lng))
                            .icon(BitmapDescriptorFactory.fromView(view))
                        val marker: Marker? = aMap?.addMarker(options)
                        parkingMarkers.add(marker)
                    }
                }
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
