/*
 * Mixes a string's hash with two integers and puts a number into an intent as a Short.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.content.Intent

object h_2 {
    @JvmStatic
    fun a(name: String, result: Int, right: Int): Int {
        return (name.hashCode() + result) * right
    }

    @JvmStatic
    fun b(number: Number, intent: Intent, name: String, message: String) {
        intent.putExtra(name, number.toShort())
    }
}
