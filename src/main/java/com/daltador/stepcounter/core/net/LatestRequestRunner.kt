package com.daltador.stepcounter.core.net

import androidx.annotation.MainThread
import com.gyf.cactus.ext.c
import com.gyf.cactus.ext.rxLaunch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

// Per-key커스텀 job 취소 + 자동 cleanup. 같은 key 새 job 시작 시 이전 job cancel.

internal class LatestRequestRunner(private val scope: CoroutineScope) {
    internal val jobs = mutableMapOf<String, JobHolder>()

    internal class JobHolder(var job: Job? = null)

    /** Callbacks set up by [block] only run for the most recent launch per [key]. */
    @MainThread
    fun <T> launch(
        key: String,
        block: c<T>.() -> Unit
    ): Job {
        val rx = c<T>().apply(block)
        val mine = JobHolder()
        // The new holder is registered before the old job is cancelled, so the old job's callbacks
        // already fail the identity check and never fire.
        val prev = jobs.put(key, mine)
        prev?.job?.cancel()
        // Started lazily so the holder's job and the completion handler are set before the job can
        // run.
        val job = scope.rxLaunch<T>(CoroutineStart.LAZY) {
            a = rx.a
            b = rx.b
            c = { if (jobs[key] === mine) rx.c?.invoke(it) }
            d = { if (jobs[key] === mine) rx.d?.invoke(it) }
            e = { if (jobs[key] === mine) rx.e?.invoke() }
        }
        mine.job = job
        // Removes the entry only if it is still this launch's, so a newer launch under the same
        // key keeps its entry.
        job.invokeOnCompletion { if (jobs[key] === mine) jobs.remove(key) }
        job.start()
        return job
    }
}
