/*
 * Application base class that stores itself in the static app field and initializes MMKV in
 * onCreate, so app is null until then. sHandler and getSHandler return the same main-looper
 * Handler.
 */
package com.daltador.report.common

import android.app.Application
import android.os.Handler
import android.os.Looper

import com.tencent.mmkv.MMKV

open class Core : Application() {

    companion object {
        var app: Application? = null
    }

    private val handler = Handler(Looper.getMainLooper())

    val sHandler: Handler @JvmName("sHandler") get() = handler

    override fun onCreate() {
        super.onCreate()
        app = this
        MMKV.initialize(applicationContext)
    }

    fun getSHandler(): Handler {
        return handler
    }
}
