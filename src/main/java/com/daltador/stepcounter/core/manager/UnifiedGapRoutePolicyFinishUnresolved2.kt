/*
 * Extracts a time range's start as a nullable comparable sort key.
 */
package com.daltador.stepcounter.core.manager

import range.TimeRange

internal object UnifiedGapRoutePolicyFinishUnresolved2 : (TimeRange) -> Comparable<*>? {
    override operator fun invoke(it: TimeRange): Comparable<*>? = it.start
}
