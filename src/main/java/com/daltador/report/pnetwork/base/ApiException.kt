/*
 * Runtime exception carrying a numeric error code alongside its message.
 */
package com.daltador.report.pnetwork.base

open class ApiException(val errorCode: Int, private val mErrorMsg: String?) : RuntimeException(mErrorMsg) {

    val errorMsg: String?
        get() = mErrorMsg
}
