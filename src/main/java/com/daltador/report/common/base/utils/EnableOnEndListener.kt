/*
 * Animation listener that re-enables its view when the animation ends; start and repeat are
 * ignored, and a null view is skipped.
 */
package com.daltador.report.common.base.utils

import android.view.View
import android.view.animation.Animation

class EnableOnEndListener(private val view: View?) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {
        view?.isEnabled = true
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
