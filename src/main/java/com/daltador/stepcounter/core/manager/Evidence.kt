/*
 * Result of findEvidence: the accepted chain with its thinned sample count, straight-line and
 * chain metres, and duration.
 */
package com.daltador.stepcounter.core.manager

import com.daltador.stepcounter.core.manager.TrackEvaluator.GpsPoint

data class Evidence(
    val chain: List<GpsPoint>,
    val distinctCount: Int,
    val directMeters: Double,
    val chainMeters: Double,
    val durationMs: Long,
)
