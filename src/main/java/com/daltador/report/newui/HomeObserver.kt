/*
 * Wraps a lambda as a LiveData Observer; every tag forwards the changed value to callback.
 */
package com.daltador.report.newui

import androidx.lifecycle.Observer

internal class HomeObserver(private val callback:(Any?) -> Unit,private val tag:Int):Observer<Any?>{
    override fun onChanged(t: Any?) {
        when(tag){
            0 -> callback(t)
            else -> callback(t)
        }
    }
}
