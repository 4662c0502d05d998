/*
 * Draws a three-tab header with a sliding indicator and bold text for the chosen tab. Taps report
 * through BottomNavigationView's listener interface: firstText sends 1, secondText sends 2, and
 * thirdText sends 0. setSelectedItem uses the same numbering, so position p moves the indicator to
 * slot p and bolds the text that sends p. For example, 0 goes to slot 0 and bolds thirdText.
 */
package com.daltador.report.newui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.luck.picture.lib.utils.DensityUtil
import com.daltador.report.R
import com.daltador.report.databinding.LayoutTopIndicatorBinding
import viewanim.TopIndicatorUpdateListener

class TopIndicatorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private var selectedIndex = -1

    private lateinit var binding: LayoutTopIndicatorBinding

    /**
     * Typed as BottomNavigationView's nested interface, so one listener object can serve both
     * views.
     */
    private var navigationListener: BottomNavigationView.OnNavigationItemSelectedListener? = null

    init {
        bindViews()
    }


    private fun bindViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_top_indicator, this, false)
        addView(view)

        binding = LayoutTopIndicatorBinding.bind(view)
        binding.firstText.setOnClickListener(this)
        binding.secondText.setOnClickListener(this)
        binding.thirdText.setOnClickListener(this)
    }

    fun animateIndicator(index: Int) {
        // Each slot is a third of the screen width minus 32dp. At 1080px and density 3 this is
        // (1080 - 96) / 3 = 328px, so slot 2 ends at 656px. The animation starts from the current
        // translationX, and each frame goes to a TopIndicatorUpdateListener built with this view.
        val target =
            (DensityUtil.getRealScreenWidth(context) - DensityUtil.dip2px(context, 32f)) / 3f * index
        val indicatorAnimator = ValueAnimator.ofFloat(binding.indicator.translationX, target)
        indicatorAnimator.addUpdateListener(TopIndicatorUpdateListener(this))
        indicatorAnimator.duration = 200L
        indicatorAnimator.start()
    }

    /**
     * Reports a position only and does not move or bold anything itself. A null view or an unknown
     * id is ignored.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.first_text -> {
                navigationListener?.onItemSelected(1)
            }
            R.id.second_text -> {
                navigationListener?.onItemSelected(2)
            }
            R.id.third_text -> {
                navigationListener?.onItemSelected(0)
            }
        }
    }

    fun setSelectedItem(position: Int) {
        // Passing the same value again returns at once. Values outside 0..2 are stored but change
        // nothing else.
        if (position == selectedIndex) {
            return
        }

        selectedIndex = position
        // Each branch sets all three typefaces, so after a call with 0, 1 or 2 exactly one text is
        // bold, whatever was bold before.
        when (selectedIndex) {
            0 -> {
                animateIndicator(0)
                binding.thirdText.typeface = Typeface.DEFAULT_BOLD
                binding.firstText.typeface = Typeface.DEFAULT
                binding.secondText.typeface = Typeface.DEFAULT
            }
            1 -> {
                animateIndicator(1)
                binding.thirdText.typeface = Typeface.DEFAULT
                binding.firstText.typeface = Typeface.DEFAULT_BOLD
                binding.secondText.typeface = Typeface.DEFAULT
            }
            2 -> {
                animateIndicator(2)
                binding.thirdText.typeface = Typeface.DEFAULT
                binding.firstText.typeface = Typeface.DEFAULT
                binding.secondText.typeface = Typeface.DEFAULT_BOLD
            }
        }
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setOnNavigationItemSelectedListener(listener: BottomNavigationView.OnNavigationItemSelectedListener) {
        this.navigationListener = listener
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
