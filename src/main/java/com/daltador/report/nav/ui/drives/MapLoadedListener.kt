package com.daltador.report.nav.ui.drives

import com.amap.api.maps.AMap

/**
 * Once the map is ready the drive's track is requested: a merged drive from its OSS points, any
 * other from its travel points.
 */
class MapLoadedListener(private val activity: DrivesDetailActivity) : AMap.OnMapLoadedListener {
    override fun onMapLoaded() {
        activity.loadTrack()
    }
}
