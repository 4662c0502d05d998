/*
 * Animation listener that sets its view to GONE when the animation ends; start and repeat are
 * ignored, null view skipped.
 */
package com.daltador.report.common.base.utils

import android.view.View
import android.view.animation.Animation

class HideOnEndListener2(private val view: View?) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        view?.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
