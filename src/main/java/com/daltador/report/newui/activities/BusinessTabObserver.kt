package com.daltador.report.newui.activities

import androidx.lifecycle.Observer

class BusinessTabObserver<T>(private val callback: (T) -> Unit, private val mode:Int) : Observer<T> {
    // mode only tells the registering screens apart; each one forwards the value
    override fun onChanged(t: T) {
        when(mode){
            0 -> callback(t)
            1 -> callback(t)
            else -> callback(t)
        }
    }
}
