/*
 * Once the AMap map has loaded, sets isLoadBlocked on the activity and asks its view model for
 * journey data by journeyId and wayUrl: queryJourneyTravel when mergeType is 0, otherwise
 * queryJourneyOssPoint.
 */
package com.daltador.report.newui.activities

import com.amap.api.maps.AMap

class MapLoadedListener(private val activity: MapActivity) : AMap.OnMapLoadedListener {

    override fun onMapLoaded() {
        activity.isLoadBlocked = true
        if (activity.mergeType == 0) {
            activity.unclassifiedViewModel.queryJourneyTravel(activity.journeyId, activity.wayUrl)
        } else {
            activity.unclassifiedViewModel.queryJourneyOssPoint(activity.journeyId, activity.wayUrl)
        }
    }
}
