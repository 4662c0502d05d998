package listeners

import com.daltador.report.pnetwork.bean.Records

/**
 * The click listener the unclassified list hands to each journey map card: a tap on the card.
 */
interface RecordClickListener {
    fun onRecordClick(records: Records?)
}
