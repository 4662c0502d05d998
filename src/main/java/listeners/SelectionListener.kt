package listeners

/**
 * A journey type picked in a type dialog: its title and value.
 */
interface SelectionListener {
    fun onSelected(text: String, position: Int)
}
