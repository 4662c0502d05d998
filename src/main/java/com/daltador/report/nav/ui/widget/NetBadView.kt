/*
 * Network error panel whose retry button passes taps to listener.onRetry(). The layout binding is
 * used only inside init.
 */
package com.daltador.report.nav.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.jakewharton.rxbinding2.view.RxView
import com.daltador.report.databinding.LayoutNetBadBinding

import java.util.concurrent.TimeUnit

import listeners.NetBadListener

class NetBadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_VALUE
) : FrameLayout(
    context, attrs, defStyleAttr
) {


    /**
     * Can be assigned or cleared at any time, because the click handler reads it on each tap
     * rather than capturing it in init.
     */
    var listener: NetBadListener? = null

    init {
        val binding =
            LayoutNetBadBinding.inflate(LayoutInflater.from(context), this, true)
        // Taps within the same second call onRetry() only once; nothing happens until listener is
        // set.
        RxView.clicks(binding.btnRetry).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            listener?.onRetry()
        }
    }



    companion object {
        const val DEFAULT_VALUE: Int = 0
    }


}
