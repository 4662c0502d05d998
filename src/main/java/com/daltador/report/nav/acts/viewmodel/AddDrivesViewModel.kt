package com.daltador.report.nav.acts.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.gyf.cactus.ext.rxLaunch
import com.daltador.stepcounter.utils.GsonUtils
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.stepcounter.core.bean.UploadBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddDrivesViewModel : BaseViewModel() {

    /**
     * Holds the returned data on success and null on a failed response or error, so observers
     * cannot tell those two apart.
     */
    val insertResult = SingleLiveEvent<String?>()

    fun insertJourney(bean: UploadBean) {

        viewModelScope.rxLaunch<ZMResponse<Boolean>> {
            block = {
                withContext(Dispatchers.IO) {
                    // The bean goes through Gson into a Map so the body uses Gson's field names.
                    drivingApi.insertJourney(
                        (GsonUtils.fromJson(Gson().toJson(bean), Map::class.java) as Map<Any, Any>).toJsonBody()
                    )
                }
            }
            onSuccess = {
                if (it.success) {
                    insertResult.value = it.data?.toString()
                } else {
                    insertResult.value = null
                }
            }
            onError = {
                insertResult.value = null
            }
        }
    }
}
