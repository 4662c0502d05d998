package com.daltador.report.debug

import java.util.function.BiConsumer

/** Adapts a two-argument Kotlin function to [BiConsumer]. */
class DebugBiConsumerAdapter(@JvmField val action: (Any?, Any?) -> Any?) : BiConsumer<Any?, Any?> {

    /**
     * The action's return value is dropped, since BiConsumer returns nothing.
     */
    override fun accept(t: Any?, u: Any?) {
        action.invoke(t, u)
    }
}
