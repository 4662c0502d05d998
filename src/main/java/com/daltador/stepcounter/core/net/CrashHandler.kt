/*
 * Forwards exceptions that reach a coroutine's exception handler to Bugly's CrashReport as caught
 * exceptions, so they are reported without crashing the app.
 */
package com.daltador.stepcounter.core.net

import com.tencent.bugly.crashreport.CrashReport
import java.util.Objects
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The caller supplies the key, and it should be CoroutineExceptionHandler.Key so the coroutine
 * context can find this handler.
 */
class CrashHandler(key: CoroutineExceptionHandler.Key): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        CrashReport.postCatchedException(exception)
        Objects.toString(exception)
    }
}
