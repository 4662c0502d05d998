/*
 * Ignores every Throwable it receives; the invoke body does nothing.
 */
package com.daltador.report.newui.viewmodel

internal object CollectionUserInfoError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // 收集用户信息失败，不处理
    }
}
