package com.daltador.report.pnetwork

/**
 * @description 公共响应参数
 */
class ZMResponse<out T>(var msg: String = "", var code: Int = 0, val data: T? = null) {

    val success: Boolean
        get() = code == 200

    companion object {
        /** The response a request that failed on the client side (no answer, bad data) stands for. */
        fun <T> error(msg: String): ZMResponse<T> = ZMResponse(msg, 110, null)
    }
}
