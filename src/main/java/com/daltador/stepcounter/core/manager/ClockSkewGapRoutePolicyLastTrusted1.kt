/*
 * Returns the route point at a given list position; an out-of-range index throws.
 */
package com.daltador.stepcounter.core.manager

internal class ClockSkewGapRoutePolicyLastTrusted1(
    private val points: List<RouteModels.RoutePoint>,
) : (Int) -> RouteModels.RoutePoint {
    override fun invoke(index: Int): RouteModels.RoutePoint = points[index]
}
