package com.daltador.stepcounter.core.net

import adapter.CallAdapterFactory
import app.network.ResponseInterceptor
import com.daltador.report.pnetwork.constants.Constants
import com.daltador.stepcounter.utils.GsonUtils
import converter.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * Retrofit of the older screens (nav view models) and of StepRequest. Debug mode talks to the
 * development host, otherwise the release host; RetrofitUrlManager's global domain, when set,
 * takes the place of either.
 */
class NetClient private constructor() {

    private val retrofits = ConcurrentHashMap<String, Retrofit>()

    fun getRetrofit(isDebug: Boolean): Retrofit = retrofit(isDebug, false)

    /** As getRetrofit, logging request and response bodies when [isLog] is set. */
    fun getKmlRetrofit(isDebug: Boolean, isLog: Boolean): Retrofit = retrofit(isDebug, isLog)

    private fun retrofit(isDebug: Boolean, isLog: Boolean): Retrofit =
        retrofits.computeIfAbsent("$isDebug:$isLog") {
            val logging = HttpLoggingInterceptor()
            logging.setLevel(if (isLog) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
            val client = RetrofitUrlManager.getInstance().with(OkHttpClient.Builder())
                .addInterceptor(logging)
                .addInterceptor(ResponseInterceptor())
                .addInterceptor(AuthInterceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build()
            Retrofit.Builder()
                .baseUrl(if (isDebug) Constants.DEV_HOST + Constants.LOVE_MILEAGE else Constants.PRO_HOST)
                .client(client)
                .addConverterFactory(GsonConverterFactory(GsonUtils.gson))
                .addCallAdapterFactory(CallAdapterFactory())
                .build()
        }

    companion object {
        private val instance = NetClient()

        @JvmStatic
        fun getInstance(): NetClient = instance

        /** The release Retrofit, for the engine's uploads. */
        @JvmStatic
        fun client(): Retrofit = instance.getRetrofit(false)
    }
}
