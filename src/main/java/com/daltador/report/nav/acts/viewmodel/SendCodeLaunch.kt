/*
 * Sends a verification code through an RxLaunch: the block calls sendCodeFetch on the IO
 * dispatcher, and both the success and error callbacks write the outcome to loginStatus.
 */
package com.daltador.report.nav.acts.viewmodel

import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 发送验证码Launch类
 */
class SendCodeLaunch(
    private val viewModel: AppViewModel,
    private val phone: String
): (RxLaunch<ZMResponse<Boolean>>) -> Unit {
    
    private val type = 1
    
    override fun invoke(rxLaunch: RxLaunch<ZMResponse<Boolean>>) {
        rxLaunch.run {
            block = { withContext(Dispatchers.IO) { sendCodeFetch(viewModel, type, phone) } }
            
            onSuccess = { response ->
                if (response.success) {
                    val data = response.data
                    // A successful response with null data still stores false, so this path never
                    // writes null into loginStatus.
                    viewModel.loginStatus.value = data ?: false
                } else {
                    viewModel.loginStatus.value = false
                }
            }
            
            onError = {
                viewModel.loginStatus.value = false
            }
        }
    }
}
