package viewanim

import android.animation.ValueAnimator
import android.view.View
import com.daltador.report.R
import com.daltador.report.newui.widget.TopIndicatorView

/** Moves the top tab indicator to each animated x offset. */
class TopIndicatorUpdateListener(private val view: TopIndicatorView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.findViewById<View>(R.id.indicator)?.translationX = animation.animatedValue as Float
    }
}
