package com.daltador.report.common.base.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

/**
 * The drives list's two animations: a bar sliding out downwards and a button scaling back in.
 */
object ViewAnimUtils {

    /** Slides a shown view down out of sight, then takes it out of the layout. */
    fun hide(view: View?) {
        if (view == null || view.visibility != View.VISIBLE) return
        val translate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f
        )
        translate.duration = 500
        translate.setAnimationListener(HideOnEndListener(view))
        view.startAnimation(translate)
    }

    /** Scales a hidden view back in from its centre. */
    fun show(view: View?) {
        if (view == null || view.visibility == View.VISIBLE) return
        val scale = ScaleAnimation(
            0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scale.duration = 300
        scale.setAnimationListener(ShowListener(view))
        view.startAnimation(scale)
        view.visibility = View.VISIBLE
    }

    /** Leaves the view shown and usable once its animation ends. */
    class ShowListener(private val view: View?) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            view?.visibility = View.VISIBLE
            view?.isEnabled = true
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }
}
