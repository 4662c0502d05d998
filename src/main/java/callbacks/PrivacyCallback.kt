package callbacks

/**
 * The answer to the privacy dialog: true when the user agreed.
 */
interface PrivacyCallback {
    fun onResult(agreed: Boolean)
}
