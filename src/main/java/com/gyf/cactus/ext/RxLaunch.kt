package com.gyf.cactus.ext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * One request: [b] runs (given [a] milliseconds at most, when set), then [c] gets its result or
 * [d] the error, and [e] runs last either way. A cancelled launch calls neither [c] nor [d].
 */
class RxLaunch<T> {
    var a: Long? = null
    var b: (suspend () -> T)? = null
    var c: ((T) -> Unit)? = null
    var d: ((Throwable) -> Unit)? = null
    var e: (() -> Unit)? = null
}

fun <T> CoroutineScope.rxLaunch(
    start: CoroutineStart = CoroutineStart.DEFAULT,
    init: RxLaunch<T>.() -> Unit
): Job {
    val rx = RxLaunch<T>().apply(init)
    return launch(start = start) {
        try {
            val block = rx.b ?: return@launch
            val timeout = rx.a
            val result = if (timeout != null) withTimeout(timeout) { block() } else block()
            rx.c?.invoke(result)
        } catch (e: TimeoutCancellationException) {
            rx.d?.invoke(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            rx.d?.invoke(e)
        } finally {
            rx.e?.invoke()
        }
    }
}

fun <T> rxLaunch(scope: CoroutineScope, init: RxLaunch<T>.() -> Unit): Job = scope.rxLaunch(init = init)
