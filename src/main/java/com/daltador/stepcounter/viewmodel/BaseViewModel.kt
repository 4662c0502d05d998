/*
 * Runs ViewModel work in viewModelScope under a 30-second timeout, and sends failures either to
 * the shared error event or to a callback the caller passes in. Each launch writes 200 to a
 * private event when it ends. request runs a suspend call on the IO dispatcher and throws
 * ApiException for any code other than 200, so launchUI treats server errors like other
 * exceptions. Keyed jobs held by latestRequestRunner can be cancelled or checked by key.
 * toJsonBody turns objects or maps into JSON request bodies with Gson.
 */
package com.daltador.stepcounter.viewmodel

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import com.google.gson.Gson
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.base.ApiException
import com.daltador.stepcounter.core.net.LatestRequestRunner
import com.daltador.stepcounter.core.net.NHttpServiceFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType
import okhttp3.RequestBody

open class BaseViewModel : ViewModel(), LifecycleObserver {

    private val `finally` by lazy { SingleLiveEvent<Int>() }
    val error by lazy { SingleLiveEvent<Exception>() }

    /**
     * Built when the ViewModel is created; the long-running service below is built only on first
     * use.
     */
    val api: ApiService =
        NHttpServiceFactory.build(NHttpServiceFactory.Profile.INTERACTIVE).create(ApiService::class.java)

    val longRunningApi: ApiService by lazy {
        NHttpServiceFactory.build(NHttpServiceFactory.Profile.LONG_RUNNING).create(ApiService::class.java)
    }

    internal val latestRequestRunner by lazy { LatestRequestRunner(viewModelScope) }

    protected fun launchUI(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            try {
                // TimeoutCancellationException subclasses CancellationException, so its clause
                // must come first or timeouts would be rethrown instead of reported.
                withTimeout(30000) {
                    block()
                }
            } catch (e: TimeoutCancellationException) {
                error.value = e
                e.printStackTrace()
            } catch (e: CancellationException) {
                // Other cancellations are rethrown so the coroutine still ends as cancelled, for
                // example when viewModelScope is cancelled, instead of being reported as an error.
                throw e
            } catch (e: java.lang.Exception) {
                error.value = e
                e.printStackTrace()
            } finally {
                `finally`.value = 200
            }
        }
    }

    /**
     * The error parameter shadows the error field, so failures go only to this callback.
     */
    protected fun launchUI(
        showLoading: (isLoading: Boolean) -> Unit,
        error: (exceptionHr: Exception) -> Unit,
        block: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch {
            try {
                // Because this call is inside try, the finally block's showLoading(false) runs
                // whatever happens afterwards.
                showLoading(true)
                withTimeout(30000) {
                    block()
                }
            } catch (e: TimeoutCancellationException) {
                error(e)
            } catch (e: CancellationException) {
                throw e
            } catch (e: java.lang.Exception) {
                error(e)
            } finally {
                `finally`.value = 200
                showLoading(false)
            }
        }
    }


    /**
     * 网络请求统一放在这里，方便统一处理请求异常信息
     * @param block 请求体 方法必须是 suspend 函数
     */
    protected suspend fun <T> request(block: suspend () -> ZMResponse<T>): ZMResponse<T> {
        val response = withContext(Dispatchers.IO) {
            block()
        }
        // For example, code 401 with msg "x" throws ApiException(401, "x").
        return if (response.code == 200) {
            response
        } else {
            throw ApiException(response.code, response.msg)
        }
    }

    /**
     * 取消某个任务
     */
    @MainThread
    fun cancelRequest(key: String) {
        // Removes the entry before cancelling it; an unknown key does nothing.
        latestRequestRunner.jobs.remove(key)?.job?.cancel()
    }

    /**
     * 是否有该任务在执行
     */
    @MainThread
    fun isRequestActive(key: String): Boolean =
        latestRequestRunner.jobs.get(key)?.job?.isActive == true


    fun toJsonBody(any: Any): RequestBody {
        val json: String = Gson().toJson(any)
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
    }

    /**
     * Delegates to the member toJsonBody(Any), so maps are serialised the same way.
     */
    fun Map<*, *>.toJsonBody(): RequestBody = toJsonBody(this)

}
