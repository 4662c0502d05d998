package com.daltador.report.ui.widget

import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng

/**
 * The thumbnail map takes no gestures; a tap on it opens the journey like a tap on the card.
 */
class MapClickListener(private val view: UnClassifiedMapV3View) : AMap.OnMapClickListener {
    override fun onMapClick(latLng: LatLng?) {
        view.listener?.onJourneyClick(view.records)
    }
}
