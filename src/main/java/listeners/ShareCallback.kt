package listeners

/**
 * The option picked in the share dialog (1, 2 or 3).
 */
interface ShareCallback {
    fun onShareResult(type: Int)
}
