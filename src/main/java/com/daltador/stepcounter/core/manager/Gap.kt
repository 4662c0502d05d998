/*
 * Time span of a gap with its straight-line distance and an original flag.
 */
package com.daltador.stepcounter.core.manager

data class Gap(
    val startMs: Long,
    val endMs: Long,
    val directMeters: Double,
    val original: Boolean,
)
