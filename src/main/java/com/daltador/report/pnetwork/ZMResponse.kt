package com.daltador.report.pnetwork

/**
 * @description 公共响应参数
 */
class ZMResponse<out T>(var msg: String = "", var code: Int = 0, val data: T? = null) {

    val success: Boolean
        get() = code == 200
}
