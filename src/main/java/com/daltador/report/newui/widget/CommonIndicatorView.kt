/*
 * Draws a two-option header with an indicator that slides under the chosen option. Taps report 1
 * for the left option and 2 for the right option to the listener. setSelectedItem maps those same
 * values to slot 0 or slot 1, animates the indicator there, and then makes the indicator visible.
 */
package com.daltador.report.newui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.luck.picture.lib.utils.DensityUtil
import com.daltador.report.R
import com.daltador.report.databinding.LayoutCommonIndicatorBinding
import viewanim.IndicatorUpdateListener
import visibility.ViewVisibility

class CommonIndicatorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private var selectedIndex = -1

    private lateinit var binding: LayoutCommonIndicatorBinding

    private var navigationListener: OnNavigationItemSelectedListener? = null

    init {
        bindViews()
    }


    private fun bindViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_common_indicator, this, false)
        addView(view)

        binding = LayoutCommonIndicatorBinding.bind(view)
        binding.commonLeftOption.setOnClickListener(this)
        binding.commonRightOption.setOnClickListener(this)
    }

    /**
     * Each slot is half of the screen width minus 32dp. At 1080px and density 3 this is (1080 -
     * 96) / 2 = 492px, so index 1 ends at 492. The animation starts from the current translationX.
     * Each frame's value goes to an IndicatorUpdateListener built with this view.
     */
    fun animateIndicator(index: Int) {
        val target =
            (DensityUtil.getRealScreenWidth(context) - DensityUtil.dip2px(context, 32f)) / 2f * index
        val indicatorAnimator = ValueAnimator.ofFloat(binding.indicator.translationX, target)
        indicatorAnimator.addUpdateListener(IndicatorUpdateListener(this))
        indicatorAnimator.duration = 200L
        indicatorAnimator.start()
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.common_left_option -> {
                navigationListener?.onItemSelected(1)
            }
            R.id.common_right_option -> {
                navigationListener?.onItemSelected(2)
            }
        }
    }

    fun setSelectedItem(position: Int) {
        // Passing the same value again does nothing. Any other value is stored and still shows the
        // indicator, but a value other than 1 or 2 leaves its position where it was.
        if (position == selectedIndex) {
            return
        }

        selectedIndex = position
        when (selectedIndex) {
            1 -> { animateIndicator(0) }
            2 -> { animateIndicator(1) }
        }
        ViewVisibility.show(binding.indicator)

    }

    fun setOnNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener) {
        this.navigationListener = listener
    }

    interface OnNavigationItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
