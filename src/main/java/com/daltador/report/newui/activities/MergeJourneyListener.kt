/*
 * An adapter that passes a merge result's points to the activity's drawMergeJourney and ignores
 * the member string.
 */
package com.daltador.report.newui.activities

import com.daltador.report.pnetwork.bean.TravelPoint

class MergeJourneyListener(
    private val activity: DrivesNewDetailActivity
) : (String, List<TravelPoint>?) -> Unit {
    override fun invoke(member: String, points: List<TravelPoint>?) {
        activity.drawMergeJourney(points)
    }
}
