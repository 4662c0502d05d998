/*
 * Puts a number into an intent as a Byte and concatenates a string with a Long.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.content.Intent

object e {
    @JvmStatic
    fun b(number: Number, intent: Intent, name: String, message: String) {
        intent.putExtra(name, number.toByte())
    }

    @JvmStatic
    fun a(name: String, right: Long): String {
        return "${name}$right"
    }
}
