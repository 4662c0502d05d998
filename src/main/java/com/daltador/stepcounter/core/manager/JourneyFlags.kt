package com.daltador.stepcounter.core.manager

/**
 * Process-wide driving flag, false until something sets it.
 */
object JourneyFlags {
    var isDriving: Boolean = false
}
