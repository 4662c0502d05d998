/*
 * Slides the indicator child of a CommonIndicatorView along x as an animator runs.
 */
package viewanim

import android.animation.ValueAnimator
import android.view.View
import com.daltador.report.R
import com.daltador.report.newui.widget.CommonIndicatorView

/** Moves the two-option indicator to each animated x offset. */
class IndicatorUpdateListener(private val view: CommonIndicatorView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs a float animator such as ValueAnimator.ofFloat; a view without that child
        // is skipped.
        view.findViewById<View>(R.id.indicator)?.translationX = animation.animatedValue as Float
    }
}
