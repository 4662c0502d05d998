package androidx.camera.camera2.internal.compat.workaround

import android.content.Intent

object j {
    @JvmStatic
    fun a(left: String): StringBuffer {
        return StringBuffer().append(left)
    }

    @JvmStatic
    fun b(number: Number, intent: Intent, name: String, message: String) {
        intent.putExtra(name, number.toLong())
    }
}
