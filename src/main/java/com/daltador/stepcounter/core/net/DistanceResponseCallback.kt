/*
 * Sums distance over a comma-separated response in two passes. The first pass parses entries with
 * MainManager, filters them and adds accepted segment lengths. Only if no entry parses at all does
 * it fall back to raw lat|lng coordinates, summed with AMapUtils.calculateLineDistance. Every
 * successful response reaches onResult, with 0.0 when nothing usable is found.
 */
package com.daltador.stepcounter.core.net

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.daltador.stepcounter.core.manager.MainManager
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import com.daltador.stepcounter.core.manager.GeoMath

/**
 * 轨迹里程回调：解析返回的轨迹点串，计算总里程。
 */
class DistanceResponseCallback(
    private val viewModel: CactusViewModel,
    private val onResult: (Double) -> Unit
) : StringCallback() {

    override fun onResponse(response: String, id: Int) {
        var totalDistance = 0.0
        var hasTrackPoint = false
        var previousTrackPoint: MainManager.TrackPoint? = null
        val entries = response.split(",")

        for (entry in entries) {
            val trackPoint = MainManager.parseTrackPoint(entry)
            if (trackPoint != null) {
                hasTrackPoint = true
                // Unusable points do not become the previous point, so the next segment spans the
                // gap to the following usable point.
                if (MainManager.isUsableTrackPoint(trackPoint)) {
                    val previous = previousTrackPoint
                    if (previous != null) {
                        // A null segment distance adds 0 but still advances the previous point.
                        totalDistance += MainManager.acceptedSegmentDistance(previous, trackPoint)?.toDouble() ?: 0.0
                    }
                    previousTrackPoint = trackPoint
                }
            }
        }

        // Once any entry parses, the fallback is skipped even if the sum is 0.0.
        if (hasTrackPoint) {
            onResult(totalDistance)
            return
        }

        // 没有可解析的轨迹点时，按逗号分隔的 lat|lng|... 坐标串计算里程。
        var lastPoint: LatLng? = null
        for (entry in entries) {
            val latLngExtras = entry.split("|")
            // An entry needs at least four fields, though only the first two are read; for example
            // "30.1|120.2|a|b" gives LatLng(30.1, 120.2).
            if (latLngExtras.size >= 4) {
                val lat = latLngExtras[0].toDoubleOrNull()
                val lon = latLngExtras[1].toDoubleOrNull()
                if (lat == null || lon == null) {
                    continue
                }
                // 跳过校验不通过的坐标
                if (!GeoMath.isValid(lat, lon)) continue
                val currentPoint = LatLng(lat, lon)
                if (lastPoint != null) {
                    totalDistance += AMapUtils.calculateLineDistance(lastPoint, currentPoint)
                }
                lastPoint = currentPoint
            }
        }
        onResult(totalDistance)
    }

    /**
     * Failures are ignored, and onResult is not called for them.
     */
    override fun onError(call: Call, e: Exception, id: Int) = Unit
}
