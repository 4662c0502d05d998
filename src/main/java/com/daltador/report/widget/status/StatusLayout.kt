package com.daltador.report.widget.status

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.daltador.report.widget.MsgEmptyPage
import com.daltador.report.widget.NetBadView

/**
 * Shows one state of a list screen: the empty page, or the network-error page with its retry
 * button. Once the content is there it is hidden.
 */
class StatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Told when the retry button of the error page is tapped. */
    interface OnRetryListener {
        fun onRetry(layout: StatusLayout) {}
    }

    fun showComplete() {
        visibility = View.GONE
    }

    fun showEmpty() {
        show(MsgEmptyPage(context))
    }

    fun showError(listener: OnRetryListener?) {
        show(NetBadView(context).apply { callback = listeners.NetBadListener { listener?.onRetry(this@StatusLayout) } })
    }

    private fun show(page: View) {
        removeAllViews()
        addView(page)
        visibility = View.VISIBLE
    }
}
