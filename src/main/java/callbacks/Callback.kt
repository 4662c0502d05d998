package callbacks

fun interface Callback<T> {
    fun callback(value: T)
}
