/*
 * Loading indicator that loops an animation on loading_image_view from construction on.
 * startFadeAnimation builds a set from the shared LoadingAnimation plus a fade in and a fade out,
 * then starts it. The AnimationLoopListener attached to each set waits 80 ms after the set ends
 * and calls startFadeAnimation again, so one cycle lasts about 600 ms.
 */
package com.daltador.report.common.base.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltador.report.common.R

class NPLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val imageView: ImageView?
    private var loadingAnimation: LoadingAnimation? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_full_loading_view, this)
        imageView = findViewById<ImageView>(R.id.loading_image_view)
        // This starts the loop at once, with no call needed from outside.
        startFadeAnimation()
    }

    // Restarts the fade animation shortly after each run ends
    private class AnimationLoopListener(
        private val animationSet: AnimationSet?, private val view: NPLoadingView
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {

        }

        override fun onAnimationEnd(animation: Animation?) {
            animationSet?.cancel()
            val delay = 80
            // The restart is posted on imageView, so if imageView is null nothing is rescheduled
            // and the loop stops.
            view.imageView?.postDelayed({
                view?.startFadeAnimation()
            }, delay.toLong())

        }

        override fun onAnimationRepeat(animation: Animation?) {

        }
    }

    fun startFadeAnimation() {
        // The LoadingAnimation is created once and reused in every set, while a new AnimationSet
        // is built for each run.
        if (null == this.loadingAnimation) {
            loadingAnimation = LoadingAnimation()
        }
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(loadingAnimation)
        val fadeInAnim = AlphaAnimation(0f, 1f)
        fadeInAnim.startOffset = 0
        fadeInAnim.duration = 80
        animationSet.addAnimation(fadeInAnim)
        val fadeOutAnim: Animation = AlphaAnimation(1f, 0f)
        fadeOutAnim.startOffset = 440
        fadeOutAnim.duration = 80
        animationSet.addAnimation(fadeOutAnim)
        // Fade-in covers 0 to 80 ms and fade-out 440 to 520 ms, so the set spans 520 ms.
        loadingAnimation?.duration = 520L
        // This keeps the set's last frame on screen during the 80 ms gap, and in that frame the
        // fade out has taken alpha to 0.
        animationSet.fillAfter = true
        animationSet.interpolator = LinearInterpolator()
        animationSet.setAnimationListener(AnimationLoopListener(animationSet, this))
        imageView?.startAnimation(animationSet)
    }

}
