package com.daltador.report.ui.widget

import android.view.MotionEvent
import android.view.View

/**
 * Hands the card's touches to its gesture detector, which reports single taps.
 */
class TouchListener(private val view: UnClassifiedMapV3View) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        view.gestureDetector.onTouchEvent(event)
        return true
    }
}
