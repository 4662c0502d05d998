package com.daltador.report.utils

import android.graphics.Color

/**
 * Colours of the geofence circles on the fence map: the app's blue outline over a light fill.
 */
object MapColors {
    val strokeColor: Int = Color.parseColor("#318CFF")
    val fillColor: Int = Color.parseColor("#33318CFF")
}
