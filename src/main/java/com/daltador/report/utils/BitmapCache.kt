/*
 * Holds one nullable Bitmap in a process-wide singleton that any caller can set or read.
 */
package com.daltador.report.utils

import android.graphics.Bitmap

object BitmapCache {
    var bitmap: Bitmap? = null
}
