/*
 * Accepts a point unless its time is more than 120000 after anchor's; any earlier point passes.
 */
package com.daltador.stepcounter.core.manager

internal class ClockSkewGapRoutePolicyRight2(
    private val anchor: RouteModels.RoutePoint,
) : (RouteModels.RoutePoint) -> Boolean {
    override fun invoke(point: RouteModels.RoutePoint): Boolean = point.sample.time - anchor.sample.time <= 120000L
}
