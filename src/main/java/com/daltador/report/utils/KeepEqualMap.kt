/*
 * One shared two-argument function object that can be passed wherever an (Any?, Any?) -> Unit is
 * expected.
 */
package com.daltador.report.utils

// 默认的空回调，不做任何处理
object KeepEqualMap : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
    }
}
