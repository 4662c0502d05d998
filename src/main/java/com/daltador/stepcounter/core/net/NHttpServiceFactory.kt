package com.daltador.stepcounter.core.net

import adapter.CallAdapterFactory
import com.daltador.report.pay.CompressNameFactory
import com.daltador.stepcounter.utils.GsonUtils
import converter.GsonConverterFactory
import app.network.ResponseInterceptor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

object NHttpServiceFactory {

    enum class Profile { INTERACTIVE, BACKGROUND, LONG_RUNNING }

    /**
     * Keyed by profile plus base URL; computeIfAbsent builds each Retrofit once even under
     * concurrent calls.
     */
    private val retrofitCache = ConcurrentHashMap<String, Retrofit>()

    // Interactive client.
    private val client: OkHttpClient by lazy {
        val logging = HttpLoggingInterceptor()
        logging.setLevel(HttpLoggingInterceptor.Level.NONE)
        val builder = OkHttpClient.Builder()
            .addInterceptor(TimingInterceptor.INSTANCE)
            .eventListenerFactory(CompressNameFactory.EVENT_FACTORY)
        val newBuilder = RetrofitUrlManager.getInstance().with(builder)
        val dispatcher = Dispatcher().apply {
            setMaxRequests(64)
            setMaxRequestsPerHost(10)
        }

        // 공유 커넥션 풀은 한 번만 생성
        if (ConnectionPoolHolder.connectionPool == null) {
            // Double-checked so concurrent callers create only one ConnectionPool.
            synchronized(ConnectionPoolHolder::class.java) {
                if (ConnectionPoolHolder.connectionPool == null) {
                    // Keeps up to 32 idle connections, each for at most 5 minutes.
                    ConnectionPoolHolder.connectionPool = ConnectionPool(32, 5L, TimeUnit.MINUTES)
                }
            }
        }
        val connectionPool = ConnectionPoolHolder.connectionPool!!

        // Interceptors run in the order added, so AuthInterceptor runs after the timing, logging
        // and response interceptors.
        newBuilder.dispatcher(dispatcher)
            .connectionPool(connectionPool)
            .addInterceptor(logging)
            .addInterceptor(ResponseInterceptor())
            .addInterceptor(AuthInterceptor)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .callTimeout(25, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    // Background/long-running: more generous timeouts + own dispatcher.
    private val backgroundClient: OkHttpClient by lazy {
        // newBuilder shares the connection pool, interceptors and the 10 s connect timeout with
        // the interactive client; only the dispatcher and the longer timeouts differ.
        client.newBuilder()
            .dispatcher(Dispatcher().apply {
                setMaxRequests(64)
                setMaxRequestsPerHost(2)
            })
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .callTimeout(90, TimeUnit.SECONDS)
            .build()
    }

    fun retrofitFor(profile: Profile): Retrofit {
        val baseUrl = "https://api.example/app/"
        val key = "$profile:$baseUrl"
        return retrofitCache.computeIfAbsent(key) {
            // BACKGROUND and LONG_RUNNING share one client and differ only in the name passed to
            // TaggedCallFactory; their cache keys still differ, so each gets its own Retrofit.
            val httpClient = if (profile == Profile.INTERACTIVE) client else backgroundClient
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .callFactory(TaggedCallFactory(httpClient, profile.name))
                .addConverterFactory(GsonConverterFactory(GsonUtils.gson))
                .addCallAdapterFactory(CallAdapterFactory())
                .build()
        }
    }
}
