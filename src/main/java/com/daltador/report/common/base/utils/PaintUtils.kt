/*
 * Flag testing and Paint setup helpers that reset a Paint to antialiased solid fill.
 */
package com.daltador.report.common.base.utils

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.annotation.ColorInt
import kotlin.jvm.JvmOverloads

// True when every bit of flag is already set in flags.
fun containsFlag(flags: Int, flag: Int): Boolean {
    // flags 6, flag 4 gives true; flag 1 gives false.
    return flags or flag == flags
}

fun View.createPaint(colorInt: Int?): Paint {
    return Paint().apply { applyPaintStyle(null, colorInt) }
}

@JvmOverloads
fun Paint.applyPaintStyle(colorString: String? = null, @ColorInt color: Int? = null) {
    reset()
    // Explicit color beats the string; neither given means white.
    this.color = color ?: Color.parseColor(colorString ?: "#FFFFFF")
    isAntiAlias = true
    style = Paint.Style.FILL
    strokeWidth = 0f
}
