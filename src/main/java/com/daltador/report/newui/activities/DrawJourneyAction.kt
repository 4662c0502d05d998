/*
 * Asks the activity's map for a screenshot, which JourneyScreenShotListener receives. It does
 * nothing when the binding, map view or map is null.
 */
package com.daltador.report.newui.activities

class DrawJourneyAction(
    private val activity: DrivesNewDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.binding?.mapView?.map?.getMapScreenShot(JourneyScreenShotListener())
    }
}
