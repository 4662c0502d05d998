package com.daltador.stepcounter.core.manager

/**
 * The time span and straight-line length of a bridgeable gap; longGap marks a plain long
 * location gap.
 */
data class GapWindow(
    val startMs: Long,
    val endMs: Long,
    val distanceMeters: Double,
    val longGap: Boolean,
)
