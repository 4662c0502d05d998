package listeners

/**
 * The text confirmed in a one-line input dialog (nickname, e-mail).
 */
interface UpdateUserCallback {
    fun onConfirm(content: String)
}
