package com.daltador.stepcounter.core.manager

/**
 * The rows a new journey starts with, the time it starts at, and the start-window details that
 * led to it.
 */
data class TrackSeed(
    val rows: List<String>,
    val startAt: Long,
    val windowDetails: Map<String, Any?> = emptyMap(),
)
