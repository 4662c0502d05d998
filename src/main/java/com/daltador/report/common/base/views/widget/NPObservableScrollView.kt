package com.daltador.report.common.base.views.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import app.scroll.ScrollCheckHandler

/**
 * A scroll view that reports when scrolling has come to rest: after the finger lifts, scrollY is
 * polled until two checks agree.
 */
class NPObservableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NestedScrollView(context, attrs) {
    var isTouching = false
        private set

    /** Called once scrolling has stopped. */
    var onScrollStopped: (() -> Unit)? = null

    private val scrollHandler = Handler(Looper.getMainLooper(), ScrollCheckHandler(this))

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> isTouching = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isTouching = false
                postScrollCheck()
            }
        }
        return super.onTouchEvent(ev)
    }

    fun postScrollCheck() {
        scrollHandler.removeMessages(1)
        scrollHandler.sendEmptyMessageDelayed(1, 80)
    }

    companion object {
        @JvmStatic
        fun notifyScrollStopped(view: NPObservableScrollView) {
            view.onScrollStopped?.invoke()
        }
    }
}
