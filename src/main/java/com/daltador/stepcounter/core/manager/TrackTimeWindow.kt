package com.daltador.stepcounter.core.manager

/**
 * Location-callback timing of the journey named journeyName: the last callback and the longest
 * gap between two callbacks. Guarded by synchronizing on the instance.
 */
class TrackTimeWindow {
    var journeyName: String? = null
    var lastCallbackMs = 0L
    var maxGapMs = 0L
}
