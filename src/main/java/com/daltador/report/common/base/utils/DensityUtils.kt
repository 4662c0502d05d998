/*
 * Converts a fixed 16dp padding into whole pixels for the context's screen density.
 */
package com.daltador.report.common.base.utils

import android.content.Context
import android.util.TypedValue
import kotlin.jvm.JvmStatic

object DensityUtils {
    private const val PADDING_DP = 16f

    @JvmStatic
    fun getDefaultPaddingPx(context: Context): Int {
        // Adding 0.5 before truncating rounds to nearest: density 1.8 gives 28.8px, returned as
        // 29.
        return (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            PADDING_DP,
            context.resources.displayMetrics
        ) + 0.5f).toInt()
    }
}
