package androidx.appcompat.widget

import android.util.Log

/**
 * Logs a caught exception under the given tag, e.g. ("error:", e, "Driving_").
 */
object c {
    fun a(message: String, e: Throwable, tag: String) {
        Log.e(tag, message + e.message, e)
    }
}
