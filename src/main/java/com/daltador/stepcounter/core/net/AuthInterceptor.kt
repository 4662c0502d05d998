/*
 * Rewrites every outgoing OkHttp request and reads the token from the "driving" storage on each
 * call, so a newly saved token is used on the next request without rebuilding the client.
 */
package com.daltador.stepcounter.core.net

import android.text.TextUtils
import okhttp3.Interceptor
import okhttp3.Response
import app.storage.StorageRegistry

/** Adds the Referer header and, when a token is stored, a Bearer Authorization header. */
object AuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = StorageRegistry.getStorage("driving").getString("token", "") ?: ""
        val newRequest = request.newBuilder().header("Referer", "http://localhost:8081")

        // Paths containing "juhe" never get the Authorization header, even when a token is stored.
        if (!TextUtils.isEmpty(token) && !request.url().encodedPath().contains("juhe")) {
            newRequest.header("Authorization", "Bearer $token")
        }
        return chain.proceed(newRequest.build())
    }
}
