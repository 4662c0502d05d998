package com.daltador.report.nav.ui.drives

import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng

/**
 * The thumbnail map takes no gestures; a tap opens the full map of the drive.
 */
class MapClickListener(private val activity: DrivesDetailActivity) : AMap.OnMapClickListener {
    override fun onMapClick(latLng: LatLng?) {
        activity.openMapActivity()
    }
}
