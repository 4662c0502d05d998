/*
 * Header that asks for a permission. Taps on the open button, throttled to the first one per
 * second, are passed to callback, which can be assigned at any time after construction.
 */
package com.daltador.report.nav.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.jakewharton.rxbinding2.view.RxView
import com.daltador.report.databinding.HeaderPermissionDrivesBinding

import java.util.concurrent.TimeUnit

import callbacks.Callback

class HomePermissionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_VALUE
) : FrameLayout(
    context, attrs, defStyleAttr
) {


    var callback: Callback<Unit>? = null

    init {
        // binding stays local because nothing after init needs the layout's views.
        val binding =
            HeaderPermissionDrivesBinding.inflate(LayoutInflater.from(context), this, true)
        RxView.clicks(binding.btnOpen).throttleFirst(1, TimeUnit.SECONDS).subscribe {

            callback?.callback(Unit)
        }

    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }


}
