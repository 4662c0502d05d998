package com.daltador.stepcounter.core.manager

import gnss.GnssPoint

/**
 * Points of a planned route across a gap.
 */
object RouteModels {
    /** A route point and the GNSS sample it stands on. */
    data class RoutePoint(val sample: GnssPoint)
}
