/*
 * Puts a number into an intent as a Float extra under the given name.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.content.Intent

object f_2 {
    @JvmStatic
    fun a(number: Number, intent: Intent, name: String, message: String) {
        intent.putExtra(name, number.toFloat())
    }
}
