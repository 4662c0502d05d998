/*
 * Turns a lambda into a LiveData Observer; every tag value, in range or not, forwards the value to
 * callback unchanged.
 */
package com.daltador.report.newui

import androidx.lifecycle.Observer

internal class LoginObserver(private val callback:(Any?) -> Unit,private val tag:Int):Observer<Any?>{
    override fun onChanged(t: Any?) {
        when(tag){
            0 -> callback(t)
            1 -> callback(t)
            2 -> callback(t)
            3 -> callback(t)
            else -> callback(t)
        }
    }
}
