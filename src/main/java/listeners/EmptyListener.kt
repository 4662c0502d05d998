package listeners

/**
 * The buttons of the old home empty view.
 */
interface EmptyListener {
    fun report()
    fun seeAll()
}
