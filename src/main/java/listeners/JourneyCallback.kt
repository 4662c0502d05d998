package listeners

import com.daltador.report.nav.ui.unclasssfied.beans.Records

/**
 * A tap on a journey's map card (old screens).
 */
interface JourneyCallback {
    fun onJourneyClick(records: Records?)
}
