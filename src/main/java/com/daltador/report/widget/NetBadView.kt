package com.daltador.report.widget

import android.content.Context
import android.util.AttributeSet
import listeners.NetBadListener

/**
 * The network-error page with its retry button; the new screens name its listener callback or
 * onRetryListener.
 */
class NetBadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : com.daltador.report.nav.ui.widget.NetBadView(context, attrs) {

    var callback: NetBadListener? by ::listener

    var onRetryListener: NetBadListener? by ::listener
}
