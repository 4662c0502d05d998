/*
 * Adapts a two-argument Kotlin lambda to java.util.function.BiConsumer, passing both arguments,
 * possibly null, straight through on each accept.
 */
package com.daltador.report.newui.activities

import java.util.function.BiConsumer

/**
 * 功能：Consumer接口适配器
 */
class BiConsumerAdapter(private val callback: (t: Any?, w: Any?) -> Unit) :
    BiConsumer<Any?, Any?> {
    override fun accept(any: Any?, widget: Any?) {
        callback(any, widget)
    }

}
