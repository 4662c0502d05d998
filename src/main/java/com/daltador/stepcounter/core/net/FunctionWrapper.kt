/*
 * Adapts a Kotlin lambda to java.util.function.Function by forwarding each argument unchanged.
 */
package com.daltador.stepcounter.core.net

import retrofit2.Response
import java.util.function.Function

class FunctionWrapper(
    private val function: (Any?) -> Response<*>
) : Function<Any?, Response<*>> {
    override fun apply(t: Any?): Response<*> = function(t)
}
