package overlay

import android.content.Context
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DrivePath
import com.daltador.report.R

/**
 * Draws a planned drive route (a DrivePath from RouteSearch) with its start and end on an AMap, and
 * takes it off again.
 */
class RouteOverlay(
    private val context: Context,
    private val aMap: AMap?,
    private val path: DrivePath?,
    val startPoint: LatLonPoint?,
    val endPoint: LatLonPoint?,
) {
    var isDrawArrows = true
    var isNodeIconVisible = true
    var nodeIconVisible: Boolean
        @JvmName("nodeIconVisible") get() = isNodeIconVisible
        @JvmName("nodeIconVisible") set(value) { isNodeIconVisible = value }

    private val markers = ArrayList<Marker?>()
    private val polylines = ArrayList<Polyline?>()

    val startLatLng: LatLng get() = LatLng(startPoint?.latitude ?: 0.0, startPoint?.longitude ?: 0.0)
    val endLatLng: LatLng get() = LatLng(endPoint?.latitude ?: 0.0, endPoint?.longitude ?: 0.0)

    /** Every point of the route's steps, in order. */
    val pathPoints: List<LatLng>
        get() = path?.steps.orEmpty().flatMap { step -> step.polyline.orEmpty().map { LatLng(it.latitude, it.longitude) } }

    fun addToMap() {
        polylines.add(aMap?.addPolyline(PolylineOptions().width(12f).color(context.getColor(R.color.bg_318cff)).addAll(pathPoints)))
        if (isNodeIconVisible) {
            // A marker at the start of each step; with arrows they lie flat along the route.
            path?.steps.orEmpty().forEach { step ->
                step.polyline?.firstOrNull()?.let {
                    markers.add(aMap?.addMarker(MarkerOptions().position(LatLng(it.latitude, it.longitude)).setFlat(isDrawArrows).snippet(step.instruction)))
                }
            }
        }
    }

    fun addMarkers() {
        markers.add(aMap?.addMarker(MarkerOptions().position(startLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_point_start))))
        markers.add(aMap?.addMarker(MarkerOptions().position(endLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_point_end))))
    }

    /** A marker with the road name at the start of each step. */
    fun showRouteLabels() {
        path?.steps.orEmpty().forEach { step ->
            val first = step.polyline?.firstOrNull() ?: return@forEach
            if (!step.road.isNullOrEmpty()) {
                markers.add(aMap?.addMarker(MarkerOptions().position(LatLng(first.latitude, first.longitude)).snippet(step.road)))
            }
        }
    }

    /** Puts the start and end markers on. */
    fun prepare() = addMarkers()

    fun removeFromMap() {
        markers.forEach { it?.remove() }
        polylines.forEach { it?.remove() }
        markers.clear()
        polylines.clear()
    }

    fun refreshMap() {
        removeFromMap()
        addToMap()
        addMarkers()
    }

    /** Moves the camera so the start, the end and the whole route are in view. */
    fun zoomToSpan() {
        val builder = LatLngBounds.Builder().include(startLatLng).include(endLatLng)
        pathPoints.forEach { builder.include(it) }
        aMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100))
    }
}
