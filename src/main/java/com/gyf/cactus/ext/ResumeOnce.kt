package com.gyf.cactus.ext

import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

/** Resumes [cont] with [value] unless [resumed] shows it was resumed already. */
fun <T> resumeOnce(resumed: AtomicBoolean, cont: CancellableContinuation<T>, value: T) {
    if (resumed.compareAndSet(false, true) && cont.isActive) cont.resume(value)
}
