/*
 * Accepts a failure Throwable and returns without handling it.
 */
package com.daltador.stepcounter.core.net

internal object CoreMotionErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
    }
}
