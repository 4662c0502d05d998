/*
 * Adapts a two-argument Kotlin lambda to java.util.function.BiConsumer, passing both arguments
 * through unchanged.
 */
package com.daltador.report.newui.activities

import java.util.function.BiConsumer

class KeyValueBiConsumer(private val callback: (Any?, Any?) -> Unit) : BiConsumer<Any?, Any?> {
    override fun accept(p1: Any?, p2: Any?) = callback(p1, p2)
}
