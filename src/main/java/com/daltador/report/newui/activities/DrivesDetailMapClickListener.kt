/*
 * Any map tap opens the activity's map screen; the tapped coordinates are ignored.
 */
package com.daltador.report.newui.activities

import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng

class DrivesDetailMapClickListener(private val activity: DrivesDetailActivity) : AMap.OnMapClickListener {
    override fun onMapClick(p0: LatLng) {
        activity.openMapActivity()
    }
}
