package androidx.camera.camera2.internal.compat.workaround

import android.content.Intent

/**
 * Puts a Char extra into an intent under the given name.
 */
object d_2 {
    @JvmStatic
    fun a(value: Char, intent: Intent, name: String, message: String) {
        intent.putExtra(name, value)
    }
}
