package callbacks

/**
 * The answer to a confirm/cancel message dialog.
 */
fun interface ConfirmCallback {
    fun onConfirm()

    fun onCancel() {}
}
