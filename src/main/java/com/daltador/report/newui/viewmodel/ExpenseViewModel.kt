/*
 * Loads expense data and submits new or changed fee rates, with each request run on the IO
 * dispatcher through safeCall. Results reach observers through the three SingleLiveEvent fields.
 * Fetch errors and unsuccessful fetch responses both publish null, while the two rate calls
 * publish false on error or when the response data is null.
 */
package com.daltador.report.newui.viewmodel

import androidx.lifecycle.viewModelScope
import com.gyf.cactus.ext.rxLaunch
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.ExpenseBean
import com.daltador.report.utils.callApi as safeCall
import com.daltador.stepcounter.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExpenseViewModel : BaseViewModel() {
    val expense = SingleLiveEvent<ExpenseBean>()
    val updateRateResult = SingleLiveEvent<Boolean>()
    val saveRateResult = SingleLiveEvent<Boolean>()

    /** 获取费用信息 */
    fun fetchExpense() {
        // The fetch is registered with latestRequestRunner under the key "expense" instead of
        // being launched directly in viewModelScope like the rate calls.
        latestRequestRunner.launchLatest<ZMResponse<ExpenseBean>>("expense") {
            block = {
                withContext(Dispatchers.IO) {
                    safeCall {
                        api.getExpense()
                    }
                }
            }
            // A response whose success flag is false publishes null, the same as an error, so
            // observers cannot tell the two cases apart.
            onSuccess = {
                if (it.success) {
                    expense.setValue(it.data)
                } else {
                    expense.setValue(null)
                }
            }
            onError = {
                expense.setValue(null)
            }
        }
    }

    /** 添加费率 */
    fun saveRate(isToll: Int?, type: Int?, costRate: Double?) {
        viewModelScope.rxLaunch<ZMResponse<Boolean>> {
            block = {
                withContext(Dispatchers.IO) {
                    // The type argument is sent under the key "isParkingFee", and null arguments
                    // are still put into the map.
                    val requestBody = mapOf(
                        "isToll" to isToll,
                        "isParkingFee" to type,
                        "costRate" to costRate
                    ).toJsonBody()
                    safeCall {
                        api.saveRate(requestBody)
                    }
                }
            }
            // The success flag is not checked here, and null data counts as false, so observers
            // get true only when the data is true.
            onSuccess = {
                saveRateResult.setValue(it.data ?: false)
            }
            onError = {
                saveRateResult.setValue(false)
            }
        }
    }

    /** 更新费率 */
    fun updateRate(id: Int?, isToll: Int?, type: Int?, costRate: Double?) {
        viewModelScope.rxLaunch<ZMResponse<Boolean>> {
            block = {
                withContext(Dispatchers.IO) {
                    // Same body as saveRate, plus id to identify the rate being changed.
                    val requestBody = mapOf(
                        "id" to id,
                        "isToll" to isToll,
                        "isParkingFee" to type,
                        "costRate" to costRate
                    ).toJsonBody()
                    safeCall {
                        api.updateRate(requestBody)
                    }
                }
            }
            // Handled the same way as in saveRate, but published to updateRateResult.
            onSuccess = {
                updateRateResult.setValue(it.data ?: false)
            }
            onError = {
                updateRateResult.setValue(false)
            }
        }
    }
}
