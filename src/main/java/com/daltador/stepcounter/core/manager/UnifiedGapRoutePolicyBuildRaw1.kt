/*
 * Accepts strings with any non-whitespace character; empty or all-whitespace strings fail.
 */
package com.daltador.stepcounter.core.manager

internal object UnifiedGapRoutePolicyBuildRaw1 : (String) -> Boolean {
    override operator fun invoke(it: String): Boolean = it.isNotBlank()
}
