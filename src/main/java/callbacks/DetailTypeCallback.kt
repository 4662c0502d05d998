package callbacks

/**
 * A journey purpose picked in a purpose dialog. T is the purpose bean of the screen's generation.
 */
interface DetailTypeCallback<T> {
    fun onPurposeSelected(bean: T?)
}
