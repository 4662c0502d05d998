/*
 * Drives a two-state switch between the portrait and landscape options, with a sliding indicator
 * behind two text labels. Taps only report 1 for portrait or 2 for landscape to the listener.
 * setSelectedItem slides the indicator to slot 0 or slot 1 and swaps the white and black colours
 * of titleText and subtitleText.
 */
package com.daltador.report.newui.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.luck.picture.lib.utils.DensityUtil
import com.daltador.report.R
import com.daltador.report.databinding.LayoutCommonSwitchBinding
import viewanim.SwitchUpdateListener

class CommonSwitchView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Public and mutable. It holds -1 until the first selection, so a first call with 1 or 2
     * always animates.
     */
    var mCurrentSelected = -1

    private lateinit var binding: LayoutCommonSwitchBinding

    private var navigationListener: OnNavigationItemSelectedListener? = null

    init {
        bindViews()
    }


    private fun bindViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_common_switch, this, false)
        addView(view)

        binding = LayoutCommonSwitchBinding.bind(view)
        binding.portrait.setOnClickListener(this)
        binding.landscape.setOnClickListener(this)
    }

    /**
     * The offset is 60dp times the slot. At density 3, slot 1 ends at 180px and slot 0 goes back
     * to 0, starting from the current translationX.
     */
    fun animateSwitch(index: Int) {
        val target =
            DensityUtil.dip2px(context, 60f) * index.toFloat()
        val switchAnimator = ValueAnimator.ofFloat(binding.indicator.translationX, target)
        // Each frame's value goes to a SwitchUpdateListener built with this view.
        switchAnimator.addUpdateListener(SwitchUpdateListener(this))
        // Every callback body is empty, so nothing runs at start, end, cancel or repeat.
        switchAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        switchAnimator.duration = 200L
        switchAnimator.start()
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.portrait -> {
                navigationListener?.onItemSelected(1)
            }
            R.id.landscape -> {
                navigationListener?.onItemSelected(2)
            }
        }
    }

    /**
     * Example: calling with 2 moves the indicator to slot 1, makes titleText black and
     * subtitleText white, and stores 2. Calling with 2 again returns at once.
     */
    fun setSelectedItem(position: Int) {
        if (position == mCurrentSelected) {
            return
        }

        mCurrentSelected = position
        // Values other than 1 and 2 are stored but change neither the position nor the colours.
        when (mCurrentSelected) {
            1 -> {
                animateSwitch(0)
                binding.titleText.setTextColor(Color.WHITE)
                binding.subtitleText.setTextColor(Color.BLACK)
            }
            2 -> {
                animateSwitch(1)
                binding.titleText.setTextColor(Color.BLACK)
                binding.subtitleText.setTextColor(Color.WHITE)
            }
        }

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
