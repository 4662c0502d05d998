package listeners

/**
 * The retry button of the network-error view.
 */
fun interface NetBadListener {
    fun onRetry()
}
