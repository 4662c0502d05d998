/*
 * Accepts a point unless its time is more than 120000 before anchor's; any later point passes.
 */
package com.daltador.stepcounter.core.manager

internal class ClockSkewGapRoutePolicyLeft2(
    private val anchor: RouteModels.RoutePoint,
) : (RouteModels.RoutePoint) -> Boolean {
    override fun invoke(point: RouteModels.RoutePoint): Boolean = anchor.sample.time - point.sample.time <= 120000L
}
