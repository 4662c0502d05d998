/*
 * Provides a base ViewModel with lazily built Retrofit API clients and helpers for launching
 * coroutines. Each client reads flags from the "key_driving" storage only on its first access.
 * launchUI runs a block in viewModelScope with a 30-second timeout, sends exceptions to errorEvent
 * or an onError callback, and posts 200 to finallyEvent in its finally step. request runs a call
 * on the IO dispatcher and turns any non-200 code into an ApiException.
 */
package com.daltador.report.nav.acts.viewmodel

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.base.ApiException
import com.daltador.stepcounter.core.net.NetClient
import app.storage.StorageRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType
import okhttp3.RequestBody
import api.ApiService
import api.KmlApi

open class BaseViewModel : ViewModel(), LifecycleObserver {

    /**
     * Both events are Lazy holders, so callers must go through .value, and the event object is
     * created on that first access.
     */
    val errorEvent = lazy { SingleLiveEvent<Exception>() }

    val finallyEvent = lazy { SingleLiveEvent<Int>() }

    val drivingApi: ApiService by lazy {
        NetClient.getInstance().getRetrofit(
            StorageRegistry.instance.getStorage("key_driving").getBoolean("is_debug", false)
        ).create(
            ApiService::class.java
        )
    }

    val kmlApi: Lazy<KmlApi> = lazy {
        // The second flag is true when is_debug or is_loged is set, so is_debug false with
        // is_loged true passes (false, true).
        val retrofit =
            NetClient.getInstance().getKmlRetrofit(
                StorageRegistry.instance.getStorage("key_driving").getBoolean("is_debug", false),
                StorageRegistry.instance.getStorage("key_driving").getBoolean("is_debug", false) ||
                    StorageRegistry.instance.getStorage("key_driving").getBoolean("is_loged", false)
            ).create(KmlApi::class.java);
        retrofit
    }

    fun toJsonBody(obj: Any): RequestBody {
        val gson = Gson()
        val json = gson.toJson(obj)
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
    }

    /**
     * Forwards the map itself to the member toJsonBody, so Gson writes it as a JSON object.
     */
    fun Map<*, *>.toJsonBody(): RequestBody = toJsonBody(this)

    fun apiService(): ApiService {
        return drivingApi
    }
    
    fun launchUI(block: suspend CoroutineScope.() -> Unit) =
        viewModelScope.launch {
            try {
                // A timeout throws TimeoutCancellationException, which is an Exception subclass,
                // so the catch below reports it through errorEvent.
                withTimeout(30000) {
                    block()
                }
            } catch (e: Exception) {
                errorEvent.value.setValue(e)
                e.printStackTrace()
            } finally {
                finallyEvent.value.setValue(200)
            }
        }


    // onSuccess gets true before the block runs and false once it has finished
    fun launchUI(
        onSuccess: (Boolean) -> Unit,
        onError: (Exception) -> Unit,
        block: suspend CoroutineScope.() -> Unit
    ) =
        viewModelScope.launch {
            try {
                onSuccess(true)
                withTimeout(30000) {
                    block()
                }
            } catch (e: Exception) {
                onError(e)

            } finally {
                // finallyEvent is posted before onSuccess(false) is called.
                finallyEvent.value.setValue(200)
                onSuccess(false)
            }
        }


    suspend fun request(block: suspend () -> ZMResponse<Any>): ZMResponse<Any> {
        val r = withContext(Dispatchers.IO) {
            block()
        }
        // This check runs after withContext returns, back on the caller's dispatcher.
        if (r.code!=200) {
            throw ApiException(r.code, r.msg)
        } else return r
    }


}
