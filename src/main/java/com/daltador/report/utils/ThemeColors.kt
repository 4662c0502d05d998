package com.daltador.report.utils

/**
 * Theme colours as ARGB ints for drawing on the map: the primary colour (colorPrimary) and a
 * translucent shade of it for fills.
 */
object ThemeColors {
    const val PRIMARY_COLOR = 0xFF2B7CED.toInt()
    const val SECONDARY_COLOR = 0x332B7CED
}
