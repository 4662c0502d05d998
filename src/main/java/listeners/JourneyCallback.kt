package listeners

import com.daltador.report.pnetwork.bean.Records

/**
 * A tap on a journey's map card (old screens).
 */
interface JourneyCallback {
    fun onJourneyClick(records: Records?)
}
