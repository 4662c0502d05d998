/*
 * Groups intent, map and formatting helpers with a matcher that accepts letter characters, and
 * exposes one shared matcher instance as a.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.content.Intent
import cn.hutool.core.lang.Matcher
import java.util.Arrays
import java.util.LinkedHashMap

class i_2 : Matcher<Any?> {
    companion object {
        @JvmField
        val a = i_2()

        @JvmStatic
        fun c(number: Number, intent: Intent, name: String, message: String) {
            intent.putExtra(name, number.toDouble())
        }

        @JvmStatic
        fun b(
            name: String,
            value: String,
        ): LinkedHashMap<String, String> {
            val result = LinkedHashMap<String, String>()
            result.put(name, value)
            return result
        }

        /**
         * Formats using only the first s arguments. Arrays.copyOf pads with nulls when s exceeds
         * the array length, and a negative s throws NegativeArraySizeException. For example,
         * arguments ["x", 1] with s = 1 and format "%s" give "x".
         */
        @JvmStatic
        fun a(
            name: Array<Any?>,
            s: Int,
            value: String,
            result: String,
        ): String {
            val argc: Int = s
            val argv: Array<Any?> = name
            val format: String = value
            val result1 = String.format(format, *Arrays.copyOf(argv, argc))
            return result1
        }
    }

    override fun match(value: Any?): Boolean {
        // Any value that is not a Char, null included, makes this cast throw instead of returning
        // false.
        val it = value as Char
        return it.isLetter()
    }
}
