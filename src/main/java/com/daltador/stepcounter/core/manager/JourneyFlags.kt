package com.daltador.stepcounter.core.manager

/**
 * Process-wide flag, false until something sets it; set while the location quota reminder is
 * showing.
 */
object JourneyFlags {
    var enabled: Boolean = false
}
