package listeners

import com.daltador.report.pnetwork.api.bean.Records

/**
 * A tap on a journey's map card.
 */
interface TapListener {
    fun onTap(records: Records?)
}
