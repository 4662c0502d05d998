package com.gyf.cactus.ext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * One request: [block] runs (given [timeout] milliseconds at most, when set), then [onSuccess]
 * gets its result or [onError] the error, and [onFinally] runs last either way. A cancelled launch
 * calls neither [onSuccess] nor [onError].
 */
class RxLaunch<T> {
    var timeout: Long? = null
    var block: (suspend () -> T)? = null
    var onSuccess: ((T) -> Unit)? = null
    var onError: ((Throwable) -> Unit)? = null
    var onFinally: (() -> Unit)? = null
}

fun <T> CoroutineScope.rxLaunch(
    start: CoroutineStart = CoroutineStart.DEFAULT,
    init: RxLaunch<T>.() -> Unit
): Job {
    val rx = RxLaunch<T>().apply(init)
    return launch(start = start) {
        try {
            val block = rx.block ?: return@launch
            val timeout = rx.timeout
            val result = if (timeout != null) withTimeout(timeout) { block() } else block()
            rx.onSuccess?.invoke(result)
        } catch (e: TimeoutCancellationException) {
            rx.onError?.invoke(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            rx.onError?.invoke(e)
        } finally {
            rx.onFinally?.invoke()
        }
    }
}

fun <T> rxLaunch(scope: CoroutineScope, init: RxLaunch<T>.() -> Unit): Job = scope.rxLaunch(init = init)
