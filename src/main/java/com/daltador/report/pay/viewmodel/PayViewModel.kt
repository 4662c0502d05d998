/*
 * Runs the payment-order and product-list requests on the IO dispatcher and publishes their
 * outcomes to observers through two single-shot live events. Each request handles server codes and
 * exceptions inside its block and returns a ZMResponse in either case. The onSuccess handler then
 * inspects success, so observers get either data or null. payData carries a non-null WrapProduct
 * only when an order request succeeds, and productData works the same way for the product list.
 */
package com.daltador.report.pay.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.gyf.cactus.ext.rxLaunch
import com.daltador.report.MileageApp
import com.daltador.report.newui.viewmodel.SingleLiveEvent
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.PayResponse
import com.daltador.report.pnetwork.bean.ProductBean
import com.daltador.report.pnetwork.bean.WrapProduct
import com.daltador.report.utils.DuplicateProcessToast
import com.daltador.report.utils.ResponseToast
import com.daltador.stepcounter.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class PayViewModel : BaseViewModel() {
    /**
     * Set by loadProducts to the returned ProductBean, or to null on any failure.
     */
    val productData = SingleLiveEvent<ProductBean?>()
    /**
     * Maps "alipay" to type "1" and "weipay" to type "2". Any other payType sends no request and
     * leaves payData untouched.
     */
    fun requestPay(payType:String,productId:Int?){
        if (payType == "alipay") {
            sendPay(productId,"1")
        } else if (payType == "weipay") {
            sendPay(productId,"2")
        }
    }
    /**
     * Set by sendPay to the order details on success, or to null on any failure.
     */
    val payData = SingleLiveEvent<WrapProduct?>()

    private fun sendPay(productId: Int?,payType:String) {
        viewModelScope.rxLaunch<ZMResponse<PayResponse>> {
            block = {
                withContext(Dispatchers.IO) {
                    // The productId goes into the body under the key "memberId"; a null productId
                    // is passed through as is.
                    val rq = toJsonBody(mapOf("memberId" to productId, "type" to payType))
                    try {
                        val response = api.createPayOrder(rq)
                        // 508: token expired, 529: duplicate process, other non-200 codes show the message
                        if (response.code == 508) {
                            MileageApp.instance.onTokenExpired()
                        } else if (response.code == 529) {
                            MileageApp.instance.sHandler.post(DuplicateProcessToast)
                        } else if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                            MileageApp.instance.sHandler.post(ResponseToast(response))
                        }
                        // A non-200 response is still returned rather than thrown, so it reaches
                        // onSuccess, which then takes the failure path.
                        response
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Network, timeout and JSON parse failures all yield an empty message; any
                        // other exception keeps its own message, or an empty one if it has none.
                        val message = if (e is HttpException || e is ConnectException || e is UnknownHostException) {
                            ""
                        } else if (e is SocketTimeoutException || e is InterruptedIOException) {
                            ""
                        } else if (e is JsonParseException) {
                            ""
                        } else {
                            e.message ?: ""
                        }
                        // The failure is returned as a normal value, so it is handled by onSuccess
                        // through its success flag.
                        ZMResponse.error(message)
                    }
                }
            }
            onSuccess = {
                if (it.success){//返回数据
                    val data = it.data
                    // productId comes from the call's argument, not the response. If data is null,
                    // sign and orderNo are both null, but the wrapper is still emitted.
                    payData.value = WrapProduct(productId,data?.sign,data?.orderNo)
                }else {//支付失败
                    // A null value tells observers that no order was created.
                    payData.value = null
                }
            }
            onError = {
                payData.value = null
            }
        }
    }

    fun loadProducts() {
        viewModelScope.rxLaunch<ZMResponse<ProductBean>> {
            block = {
                withContext(Dispatchers.IO) {
                    try {
                        val response = api.getProducts()
                        // 508: token expired, 529: duplicate process, other non-200 codes show the message
                        if (response.code == 508) {
                            MileageApp.instance.onTokenExpired()
                        } else if (response.code == 529) {
                            MileageApp.instance.sHandler.post(DuplicateProcessToast)
                        } else if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                            MileageApp.instance.sHandler.post(ResponseToast(response))
                        }
                        response
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val message = if (e is HttpException || e is ConnectException || e is UnknownHostException) {
                            ""
                        } else if (e is SocketTimeoutException || e is InterruptedIOException) {
                            ""
                        } else if (e is JsonParseException) {
                            ""
                        } else {
                            e.message ?: ""
                        }
                        ZMResponse.error(message)
                    }
                }
            }
            onSuccess = {
                if (it.success){//返回数据
                    // For example, a successful response with null data still sets productData to
                    // null.
                    productData.value = it?.data
                }else productData.value = null
            }
            onError = {
                productData.value = null

            }
        }
    }
}
