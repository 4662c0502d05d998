/*
 * Asks the map for a screenshot, which MergeScreenShotListener receives. It throws if the activity
 * binding is null, but skips a null map view or map.
 */
package com.daltador.report.newui.activities

class DrawMergeJourneyAction(
    private val activity: DrivesNewDetailActivity,
) : () -> Unit {
    override fun invoke() {
        activity.binding!!.mapView?.map?.getMapScreenShot(MergeScreenShotListener())
    }
}
