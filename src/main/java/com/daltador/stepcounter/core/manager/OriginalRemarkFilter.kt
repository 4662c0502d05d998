/*
 * Reports whether a remark contains the bracketed endpoint marker.
 */
package com.daltador.stepcounter.core.manager

internal object OriginalRemarkFilter : (String) -> Boolean {
    override fun invoke(remark: String): Boolean = remark.contains("[端点取值]")
}
