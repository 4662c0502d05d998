package app.network

import com.daltador.report.MileageApp
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/**
 * Ends the session when the backend answers code 508 (token expired), for every client built by
 * NHttpServiceFactory, the engine's background calls included. onTokenExpired acts once, so a
 * view model that also checks the code does no harm. Toasts stay with the callers.
 */
class ResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isSuccessful && codeOf(response) == 508) {
            MileageApp.app.getSHandler().post { MileageApp.app.onTokenExpired() }
        }
        return response
    }

    /** The "code" of a JSON answer, or 0 for any other body; the body stays unread for Retrofit. */
    private fun codeOf(response: Response): Int {
        return try {
            JSONObject(response.peekBody(64 * 1024L).string()).optInt("code", 0)
        } catch (e: Exception) {
            0
        }
    }
}
