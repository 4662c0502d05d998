package viewanim

import android.animation.ValueAnimator
import android.view.View
import com.daltador.report.R
import com.daltador.report.newui.widget.CommonSwitchView

/** Moves the switch's sliding indicator to each animated x offset. */
class SwitchUpdateListener(private val view: CommonSwitchView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.findViewById<View>(R.id.indicator)?.translationX = animation.animatedValue as Float
    }
}
