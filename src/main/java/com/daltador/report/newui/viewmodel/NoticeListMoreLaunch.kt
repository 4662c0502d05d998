/*
 * Configures an RxLaunch that loads one further page of type-1 messages. The block builds a JSON
 * body from type, page and pageSize, then calls getMessageList on the IO dispatcher. It applies
 * the same code handling and exception mapping as the join-company request. A successful response
 * with data records the page in pageNumber and publishes the data to messageDetailLiveData, and
 * any other outcome publishes null.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.MessageBean
import com.daltador.report.utils.DuplicateProcessToast
import com.daltador.report.utils.ResponseToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class NoticeListMoreLaunch(
    private val page: Int,
    private val viewModel: MsgViewModel
) :
    Function1<RxLaunch<ZMResponse<MessageBean>>, Unit> {
    private val type = 1
    override fun invoke(launchLatest: RxLaunch<ZMResponse<MessageBean>>) {
        launchLatest.block = { //io线程执行的方法-----可写网络请求
            withContext(Dispatchers.IO) {
                val params = mutableMapOf<String, Any>()
                params["type"] = type
                params["page"] = page
                // pageSize is read when the block runs, not when this launch is configured.
                params["pageSize"] = viewModel.pageSize
                val body = viewModel.toJsonBody(params)
                try {
                    // Only getMessageList and the code handling below are inside the try. Building
                    // the body happens before it, so an exception there is not turned into
                    // ZMResponse.error.
                    val response = viewModel.api.getMessageList(body)
                    when (response.code) {
                        // A 508 code calls onTokenExpired and a 529 code posts
                        // DuplicateProcessToast. In either case the response is still returned.
                        508 -> {
                            MileageApp.getInstance().onTokenExpired()
                        }

                        529 -> {
                            MileageApp.getInstance().getSHandler()
                                .post(DuplicateProcessToast)
                        }

                        else -> {
                            if (response.code != 200) {
                                if (!TextUtils.isEmpty(response.msg)) {
                                    MileageApp.getInstance().getSHandler()
                                        .post(ResponseToast(response))
                                }
                            }
                        }
                    }
                    response
                } catch (e: CancellationException) {
                    throw e // rethrow CancellationException to ensure proper cancellation
                } catch (e: Exception) {
                    e.printStackTrace()
                    val errorMsg = when (e) {
                        is HttpException,
                        is ConnectException,
                        is UnknownHostException,
                        is SocketTimeoutException,
                        is InterruptedIOException,
                        is JsonParseException -> ""

                        else -> e.message ?: ""
                    }
                    ZMResponse.error(errorMsg)

                }

            }
        }
        launchLatest.onSuccess = {
            if (it.success && it.data != null) {
                // pageNumber advances only when the page actually returned data, so a failed load
                // leaves it at the last loaded page. For example, if page 2 was the last one
                // loaded and loading page 3 fails, pageNumber stays 2.
                viewModel.pageNumber = page
                viewModel.messageDetailLiveData.value = it.data
            } else {
                // A failed code or null data posts null, the same as onError, so observers must
                // handle a null value.
                viewModel.messageDetailLiveData.value = null
            }
        }
        launchLatest.onError = {
            viewModel.messageDetailLiveData.value = null
        }
    }
}
