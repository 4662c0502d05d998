import com.daltador.stepcounter.core.manager.MainManager

/**
 * Raw track rows kept aside while a gap route is built; only rows that parse as track points are
 * accepted, and the buffer holds the latest 600.
 */
object RecordBuffer {
    private val rows = ArrayDeque<String>()

    fun accepts(record: String): Boolean = MainManager.parseTrackPoint(record) != null

    @Synchronized
    fun store(record: String) {
        rows.addLast(record)
        if (rows.size > 600) rows.removeFirst()
    }
}
