/*
 * Chooses the Random implementation from the Android SDK level, which is read once by reflection.
 */
package app.random

import app.random2.ThreadLocalRandomSource
import kotlin.random.Random
import kotlin.random.b_2
import platform.RandomBase

open class RandomProvider : RandomBase() {
    object SdkVersion {
        /**
         * Stays null when the Build class or its field cannot be read, or when the value is not
         * positive.
         */
        @JvmField
        val sdkInt: Int? = runCatching {
            val clazz = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = clazz.getField("SDK_INT")
            sdkIntField.get(null) as? Int
        }.getOrNull().takeIf { it != null && it > 0 }
    }

    /**
     * Below SDK 34 an instance of b_2 is returned; at 34 or above, or when the level is unknown,
     * ThreadLocalRandomSource is returned.
     */
    final override fun createRandom(): Random {
        val sdkInt = SdkVersion.sdkInt
        return when {
            sdkInt != null && sdkInt < 34 -> b_2()
            else -> ThreadLocalRandomSource()
        }
    }
}
