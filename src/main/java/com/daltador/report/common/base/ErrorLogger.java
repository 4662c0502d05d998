/*
 * Writes an error-level log line joining the message and the exception.
 */
package com.daltador.report.common.base;

import android.util.Log;

public final class ErrorLogger {

    public static void logError(String message, Exception e, String tag) {
        Log.e(tag, message + e);
    }
}
