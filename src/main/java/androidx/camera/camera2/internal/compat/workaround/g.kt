/*
 * Puts a number into an intent as an Int extra under the given name.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.content.Intent

object g {
    @JvmStatic
    fun a(number: Number, intent: Intent, name: String, message: String) {
        intent.putExtra(name, number.toInt())
    }
}
