package com.daltador.report.newui.viewmodel

import androidx.lifecycle.viewModelScope
import app.storage.StorageRegistry
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.Records
import com.daltador.report.pnetwork.bean.RouteModel
import com.daltador.report.utils.callApi
import com.daltador.stepcounter.viewmodel.BaseViewModel
import com.gyf.cactus.ext.rxLaunch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The home screen's requests: its journeys (journey/home) and the JPush registration id.
 */
class HomeViewModel : BaseViewModel() {

    /** The user's home journeys, or null when the request fails. */
    val homeDataLiveData = SingleLiveEvent<List<Records>?>()

    fun fetchHomeData() {
        val userId = StorageRegistry.getStorage("driving").getInt("user_id_pro", 0)
        rxLaunch<ZMResponse<RouteModel>>(viewModelScope) {
            block = { withContext(Dispatchers.IO) { callApi { api.queryHomeData(toJsonBody(mapOf("userId" to userId))) } } }
            onSuccess = { homeDataLiveData.value = if (it.success) it.data?.records else null }
            onError = { homeDataLiveData.value = null }
        }
    }

    /** Uploads the id only when it differs from the one last uploaded, and remembers it once the server took it. */
    fun uploadJPushId(jpushId: String) {
        if (jpushId.isEmpty() || jpushId == StorageRegistry.getStorage("driving").getString("user_jpush_id", "")) return
        rxLaunch<ZMResponse<Boolean>>(viewModelScope) {
            block = { withContext(Dispatchers.IO) { callApi { api.uploadJpushId(jpushId) } } }
            onSuccess = {
                if (it.data == true) StorageRegistry.getStorage("driving").putString("user_jpush_id", jpushId)
            }
        }
    }
}
