package listeners

/**
 * The start button of the home empty view.
 */
interface EmptyStateListener {
    fun startTrip()
}
