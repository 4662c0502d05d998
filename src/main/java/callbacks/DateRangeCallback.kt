package callbacks

/**
 * The range picked in the all-time date dialog, as its two date texts.
 */
interface DateRangeCallback {
    fun onTimeSelected(endDate: String, startDate: String)
}
