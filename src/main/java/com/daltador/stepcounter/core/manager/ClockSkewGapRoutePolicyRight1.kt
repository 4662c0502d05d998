/*
 * Resolves an index through indices to a point, so both lookups must stay in range.
 */
package com.daltador.stepcounter.core.manager

internal class ClockSkewGapRoutePolicyRight1(
    private val points: List<RouteModels.RoutePoint>,
    private val indices: List<Int>,
) : (Int) -> RouteModels.RoutePoint {
    override fun invoke(index: Int): RouteModels.RoutePoint = points[indices[index]]
}
