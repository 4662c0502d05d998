package listener

/**
 * A month picked in a date dialog, with its first and last day as query bounds.
 */
interface RangeSelectionListener {
    fun onRangeSelected(year: Int, month: Int, startTime: String, endTime: String)
}
