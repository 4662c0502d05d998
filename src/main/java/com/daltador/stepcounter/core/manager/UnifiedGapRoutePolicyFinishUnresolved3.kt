/*
 * Extracts a time range's end as a nullable comparable sort key.
 */
package com.daltador.stepcounter.core.manager

import range.TimeRange

internal object UnifiedGapRoutePolicyFinishUnresolved3 : (TimeRange) -> Comparable<*>? {
    override operator fun invoke(it: TimeRange): Comparable<*>? = it.end
}
