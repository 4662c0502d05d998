package com.daltador.report.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.daltador.report.databinding.LayoutNetBadBinding
import listeners.NetBadListener

/**
 * The network-error page with its retry button; the screens name its listener callback or
 * onRetryListener.
 */
class NetBadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var callback: NetBadListener? = null
    var onRetryListener: NetBadListener? by ::callback

    init {
        val binding = LayoutNetBadBinding.inflate(LayoutInflater.from(context), this, true)
        binding.btnRetry.setOnClickListener { callback?.onRetry() }
    }
}
