/*
 * Returns true only when the range's start is nonnegative and its end is nonpositive.
 */
package com.daltador.stepcounter.core.manager

import range.TimeRange

internal class UnifiedGapRoutePolicyAddAnchoredLegsClear1 : (TimeRange) -> Boolean {
    override operator fun invoke(it: TimeRange): Boolean = it.start >= 0L && it.end <= 0L
}
