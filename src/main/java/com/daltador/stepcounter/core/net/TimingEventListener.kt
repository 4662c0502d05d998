/*
 * Records phase timings for one OkHttp call into a TimingState. It logs a summary under
 * "network_timing" when the call fails without being cancelled or takes at least one second. A
 * nonzero start field marks a phase that is still open. End events add the elapsed time to a
 * duration and reset the start to 0. At logging time any phase still open is measured up to the
 * end time. A null state turns every callback into a no-op.
 */
package com.daltador.stepcounter.core.net

import android.util.Log
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit

class TimingEventListener(
    private val state: TimingState?
) : EventListener() {

    companion object {
        /**
         * Returns 0 when the phase never started; otherwise it returns the time since the start,
         * for example now=5000, start=2000 gives 3000.
         */
        fun elapsedOrZero(now: Long, start: Long): Long {
            return if (start == 0L) 0L else now - start
        }
    }

    private fun nanosToMillis(nanos: Long): Long {
        // Negative spans are clamped to 0 before conversion.
        return TimeUnit.NANOSECONDS.toMillis(if (nanos < 0L) 0L else nanos)
    }

    override fun callStart(call: Call) {
        state?.callStartNanos = System.nanoTime()
    }

    override fun dnsStart(call: Call, domainName: String) {
        state?.dnsStartNanos = System.nanoTime()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        state?.let {
            val now = System.nanoTime()
            it.dnsDurationNanos += now - it.dnsStartNanos
            it.dnsStartNanos = 0L
        }
    }

    override fun connectStart(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy
    ) {
        state?.let {
            it.connectStartNanos = System.nanoTime()
            // Counts every connectStart, so retried routes show up as attempts greater than 1.
            it.connectAttempts++
        }
    }

    override fun secureConnectStart(call: Call) {
        state?.secureStartNanos = System.nanoTime()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        state?.let {
            val now = System.nanoTime()
            it.tlsDurationNanos += now - it.secureStartNanos
            it.secureStartNanos = 0L
        }
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        // Closes both the connect and TLS phases; TLS has usually been closed already at
        // secureConnectEnd, so its start is 0.
        resetPhaseStarts()
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        // A failed attempt still adds its elapsed connect and TLS time.
        resetPhaseStarts()
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        state?.protocol = connection.protocol().toString()
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        state?.let {
            // requestBodyEnd overwrites this when a body is sent, so first byte is measured from
            // the last request byte. Clearing firstByteNanos and responseCode drops values from an
            // earlier exchange in the same call.
            it.requestEndNanos = System.nanoTime()
            it.firstByteNanos = 0L
            it.responseCode = 0
        }
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        state?.requestEndNanos = System.nanoTime()
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        val current = state ?: return
        current.responseCode = response.code()
        // Without a recorded request end, the first-byte time stays 0.
        if (current.requestEndNanos != 0L) {
            current.firstByteNanos = System.nanoTime() - current.requestEndNanos
        }
    }

    // Closes any open connect/TLS phase into its accumulated duration.
    private fun resetPhaseStarts() {
        state?.let {
            val now = System.nanoTime()
            if (it.connectStartNanos != 0L) {
                it.connectDurationNanos += now - it.connectStartNanos
            }
            if (it.secureStartNanos != 0L) {
                it.tlsDurationNanos += now - it.secureStartNanos
            }
            it.connectStartNanos = 0L
            it.secureStartNanos = 0L
        }
    }

    override fun responseBodyStart(call: Call) {
        state?.bodyStartNanos = System.nanoTime()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        state?.let {
            it.bytesRead += byteCount
            // bytesRead accumulates even when no body start was recorded.
            if (it.bodyStartNanos != 0L) {
                it.bodyDurationNanos += System.nanoTime() - it.bodyStartNanos
            }
            it.bodyStartNanos = 0L
        }
    }

    override fun callEnd(call: Call) {
        logTiming(call, null)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        logTiming(call, ioe)
    }

    private fun logTiming(call: Call, error: IOException?) {
        val current = state ?: return
        val end = System.nanoTime()
        val totalMillis = nanosToMillis(end - current.callStartNanos)
        // Successful calls under 1000 ms return before the message is built.
        if (error == null && totalMillis < 1000L) {
            return
        }

        // Retrofit's Invocation tag supplies the interface method name; without it the HTTP
        // method, such as GET, is used.
        val invocation = call.request().tag(Invocation::class.java)
        val apiName = invocation?.method()?.name ?: call.request().method()
        // When queueStartNanos is 0, the end time is used, so queueMs equals the whole call
        // duration.
        val enqueueNanos = if (current.queueStartNanos != 0L) current.queueStartNanos else end
        val queueMillis = nanosToMillis(enqueueNanos - current.callStartNanos)
        // When no response headers arrived, first byte falls back to the time since the request
        // end, or 0 if the request never finished.
        val firstByteNanos = if (current.responseCode != 0) {
            current.firstByteNanos
        } else {
            elapsedOrZero(end, current.requestEndNanos)
        }
        val message =
            "id=${current.id} ${current.profile} $apiName queueMs=$queueMillis dnsMs=${nanosToMillis(current.dnsDurationNanos + elapsedOrZero(end, current.dnsStartNanos))} connectMs=${nanosToMillis(current.connectDurationNanos + elapsedOrZero(end, current.connectStartNanos))} tlsMs=${nanosToMillis(current.tlsDurationNanos + elapsedOrZero(end, current.secureStartNanos))} firstByteMs=${nanosToMillis(firstByteNanos)} bodyMs=${nanosToMillis(current.bodyDurationNanos + elapsedOrZero(end, current.bodyStartNanos))} totalMs=$totalMillis attempts=${current.connectAttempts} protocol=${current.protocol} code=${current.responseCode} bytes=${current.bytesRead} queued=${current.dispatcher.queuedCallsCount()} error=${error?.javaClass?.simpleName ?: "none"} cancelled=${call.isCanceled()}"

        // Failed calls that were cancelled are logged only when they also took 1000 ms or more.
        if (error != null && !call.isCanceled()) {
            Log.w("network_timing", message)
        } else if (totalMillis >= 1000L) {
            Log.w("network_timing", message)
        }
    }
}
