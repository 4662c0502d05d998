/*
 * Holds one distance value paired with an integer month, as an immutable data class.
 */
package com.daltador.report.pnetwork.api.bean

data class HistogramBean (
    val distance: Double,
    val month: Int
)
