package callbacks

/**
 * The answer to a confirm/cancel message dialog.
 */
interface ConfirmCallback {
    fun onConfirm()

    fun onCancel() {}
}
