package listeners

/**
 * The report-time dialog: a whole year, or a custom range.
 */
interface ReportTimeListener {
    fun onByYearClick(year: Int)
    fun onByCustomerClick()
}
