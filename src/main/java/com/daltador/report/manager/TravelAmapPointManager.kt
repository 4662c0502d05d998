/*
 * Draws trip routes on an AMap map: start and end markers, solid or dotted blue polylines 12 px
 * wide, and an optional animated camera move that frames the path. Most public methods are thin
 * aliases that end in drawRoute, drawMergeTravel, drawMergeDotLineTravel or fitCameraToBounds. A
 * caller's callback runs when a camera animation finishes, through CameraAnimationCallback, except
 * in the non-fitting drawRoute overload, which calls it directly. The two marker icons are created
 * once per instance and reused by every marker.
 */
package com.daltador.report.manager

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.daltador.report.MileageApp
import com.daltador.report.R

class TravelAmapPointManager {
    val startPointIcon: BitmapDescriptor//起点标志
    val endPointIcon: BitmapDescriptor//终点标志

    /**
     * Both descriptors are built once here and shared by every marker that this instance adds.
     */
    init {
        startPointIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_point_start)
        endPointIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_point_end)
    }

    /**
     * Flat markers lie on the map plane. The anchor at 0.7 of the icon's width and height is the
     * point of the image that sits on the coordinate. A null map adds nothing.
     */
    fun addMarker(aMap:AMap?,point:LatLng,icon:BitmapDescriptor){
        var option = MarkerOptions().setFlat(true).anchor(0.7f,0.7f).icon(icon).position(point)
        aMap?.addMarker(option)
    }

    /**
     * There is no empty check here: an empty list still adds a polyline with no points, and
     * fitting then does nothing. The camera callback is an empty lambda.
     */
    fun drawMergeDotLineTravel(aMap: AMap?, points: MutableList<LatLng>,fit:Boolean){
        var polyLineOptions = PolylineOptions().width(12f).setDottedLine(true).color(MileageApp.instance.getColor(R.color.bg_318cff)).addAll(points)
        aMap?.addPolyline(polyLineOptions)
        if (fit){
            fitCameraToBounds(map = aMap,points = points){}
        }
    }

    /**
     * An empty list adds no polyline and skips fitting.
     */
    fun drawMergeTravel(aMap: AMap?, points: MutableList<LatLng>,fit:Boolean){
        if (!points.isEmpty()){
            var polyLineOptions = PolylineOptions().width(12f).color(MileageApp.instance.getColor(R.color.bg_318cff)).addAll(points)
            aMap?.addPolyline(polyLineOptions)
            if (fit){
                fitCameraToBounds(map = aMap,points = points){}
            }
        }
    }

    /**
     * If either endpoint is null, nothing is drawn and callback is never invoked. If fitMap is
     * false, callback is also never invoked.
     */
    fun drawRoute(
        aMap: AMap?,
        startPoint:LatLng?,
        endPoint:LatLng?,
        points: MutableList<LatLng>,
        fitMap:Boolean = true,
        callback:()->Unit
    ) {
        //绘起点标志
        if (startPoint == null || endPoint == null)return
        addMarker(aMap,startPoint,this.startPointIcon)
        //绘终点标志
        addMarker(aMap,endPoint,this.endPointIcon)
        //绘线
        var polyLineOptions = PolylineOptions().width(12f).color(MileageApp.instance.getColor(R.color.bg_318cff)).addAll(points)
        aMap?.addPolyline(polyLineOptions)
        if (fitMap){
            fitCameraToBounds(map = aMap,points = points,callback = callback)
        }
    }

    /**
     * Builds bounds around every point and animates there over 100 ms, with 150 px of padding.
     * With an empty list the camera stays where it is and callback is not called.
     */
    fun fitCameraToBounds(map:AMap?,points: MutableList<LatLng>,callback:() -> Unit) {
        if(!points.isEmpty()){
            //设置显示在可视范围
            val latLngBoundsBuilder = LatLngBounds.Builder()
            for (point in points) {
                latLngBoundsBuilder.include(point)
            }
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                latLngBoundsBuilder.build(),
                150
            )
            // callback runs only from onFinish, so a cancelled animation or a null map leaves it
            // uncalled.
            map?.animateCamera(cameraUpdate,100,CameraAnimationCallback(callback))
        }
    }

    /**
     * Its nullable point parameters make this call resolve to the fitting drawRoute. With non-null
     * LatLng arguments and a Boolean, Kotlin would pick the more specific drawRouteEndMarker
     * overload instead. That overload needs its own JVM name because both signatures are the same
     * once nullability is erased.
     */
    fun drawRouteWithFit(amap: AMap?, startPoint: LatLng?, endPoint: LatLng?, pathPoints: MutableList<LatLng>, callback: () -> Unit) =
        drawRoute(amap, startPoint, endPoint, pathPoints, true, callback)

    /** Start marker and line; the end marker only when [isShowEndMarker]. The camera is not moved. */
    @JvmName("drawRouteEndMarker")
    fun drawRoute(amap: AMap?, startPoint: LatLng, endPoint: LatLng, pathPoints: MutableList<LatLng>, isShowEndMarker: Boolean, callback: () -> Unit) {
        addMarker(amap, startPoint, startPointIcon)
        if (isShowEndMarker) addMarker(amap, endPoint, endPointIcon)
        amap?.addPolyline(PolylineOptions().width(12f).color(MileageApp.instance.getColor(R.color.bg_318cff)).addAll(pathPoints))
        // Runs right after the overlays are added, even when amap is null.
        callback()
    }

    /**
     * Passes fit as false, so this never moves the camera.
     */
    fun drawSolidLine(amap: AMap?, pathPoints: MutableList<LatLng>, withArrow: Boolean) = drawMergeTravel(amap, pathPoints, false)

    fun drawDottedLine(aMap: AMap?, points: MutableList<LatLng>, fit: Boolean) = drawMergeDotLineTravel(aMap, points, fit)

    /**
     * Same path as drawRouteWithFit: nullable endpoints, with fitting on.
     */
    fun drawTrack(aMap: AMap?, startPoint: LatLng?, endPoint: LatLng?, points: MutableList<LatLng>, callback: () -> Unit) =
        drawRoute(aMap, startPoint, endPoint, points, true, callback)

    fun drawPolyline(aMap: AMap?, points: MutableList<LatLng>, fit: Boolean) = drawMergeTravel(aMap, points, fit)

    fun drawConnectLine(aMap: AMap?, points: MutableList<LatLng>, fit: Boolean) = drawMergeDotLineTravel(aMap, points, fit)

    fun zoomToPoints(aMap: AMap?, points: MutableList<LatLng>, callback: () -> Unit) = fitCameraToBounds(aMap, points, callback)

    /**
     * Follows the same rules as fitCameraToBounds for empty lists and cancelled animations.
     */
    fun moveCamera(aMap: AMap?, points: MutableList<LatLng>, callback: () -> Unit) = zoomToPoints(aMap, points, callback)

    /**
     * Reaches drawMergeDotLineTravel through drawConnectLine.
     */
    fun drawGapLine(aMap: AMap?, points: MutableList<LatLng>, fit: Boolean) = drawConnectLine(aMap, points, fit)

    /**
     * Adapts AMap's animation callback to a plain lambda.
     */
    class CameraAnimationCallback(private val callback:()->Unit): AMap.CancelableCallback {
        override fun onFinish() = callback()

        // Nothing runs on cancel, so code waiting on callback gets no signal.
        override fun onCancel() = Unit
    }
}
