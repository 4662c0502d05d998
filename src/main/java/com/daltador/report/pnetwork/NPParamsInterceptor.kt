/*
 * OkHttp interceptor that inspects POST request bodies before the call continues down the chain.
 * For a POST it copies the body to text and parses it with Gson into a map, registering
 * NPParamFixAdapter for the map type. A failure while reading or parsing is caught, and the
 * request still proceeds. The request is then rebuilt from its own builder and passed to
 * chain.proceed, whose response is returned as is.
 */
package com.daltador.report.pnetwork

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.util.Calendar
import java.util.Locale

/**
 * @description 公共参数拦截
 */
class NPParamsInterceptor : Interceptor {

    companion object {
        private const val TAG = "NPParamsInterceptor"

        private const val CAMPAIGN = "campaign"
        private const val MEDIA_SOURCE = "media_source"
        private const val AD_GROUP = "adgroup"
        private const val AD_SET = "adset"
        private const val DEEP_READ_CNT = "deep_read_cnt"
        private const val CAMPAIGN_BID = "campaign_bid"
        private const val OLD_RCOIN_USER = "old_rcoin_user"
        private const val TIME_ZONE = "time_zone"

        private const val METHOD_POST = "POST"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        val methodGet = request.method()
        val requestBuilder = request.newBuilder()

        if (METHOD_POST == methodGet) {
            try {
                val requestBodyString = bodyToString(request.body())
                val gson = GsonBuilder().run {
                    registerTypeAdapter(object : TypeToken<Map<String, Any?>?>(){}.type, NPParamFixAdapter())
                    create()
                }
                val params: Map<String, Any?>? = gson.fromJson(requestBodyString, object : TypeToken<Map<String?, Any?>?>() {}.type)
            } catch (e: Exception) {
            }
        }
        val oldResponse = chain.proceed(requestBuilder.build())

        return oldResponse
    }

    private fun bodyToString(request: RequestBody?): String? {
        return try {
            val buffer = Buffer()
            // A null body writes nothing, so the buffer is read back empty; an IOException returns
            // an empty string instead.
            request?.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            ""
        }
    }

    private fun getTimeZone(): String {
        val calendar = Calendar.getInstance()
        // Raw and daylight offsets in milliseconds; dividing by 3600000 truncates to whole hours,
        // e.g. UTC+5:30 gives 19800000 and so 5.
        val offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
        val tzStr = String.format(Locale.US, "", offset / 3600000L)
        return "" + tzStr
    }

}
