package com.daltador.stepcounter.core.net

import retrofit2.y
import java.util.function.Function

/**
 * Adapts a Kotlin lambda to java.util.function.Function for APIs that take the Java type.
 */
class FunctionWrapper(
    private val function: (Any?) -> y
) : Function<Any?, y> {
    override fun apply(t: Any?): y = function(t)
}
