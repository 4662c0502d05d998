/*
 * Runnable that shows a response's msg as a toast through the application context; nothing is
 * shown when msg is null or empty.
 */
package com.daltador.report.utils

import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse

class ResponseToast(private val response: ZMResponse<*>) : Runnable {
    override fun run() {
        ToastUtils.showToastText(MileageApp.instance, response.msg)
    }
}
