package com.daltador.report.pnetwork

/**
 * @description 公共响应参数
 */
class ZMResponse<T>(val msg: String, val code: Int, val data: T?) {

    val success: Boolean
        get() = code == 200
}
