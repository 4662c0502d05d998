/*
 * Puts a Boolean extra into an intent under the given name.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.content.Intent

object c {
    @JvmStatic
    fun a(value: Boolean, intent: Intent, name: String, message: String) {
        intent.putExtra(name, value)
    }
}
