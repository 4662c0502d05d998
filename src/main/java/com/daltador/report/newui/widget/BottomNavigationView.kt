/*
 * Builds a four-tab bar from layout_bottom_navigation. Tapping a tab only reports a fixed position
 * to the registered listener, and the highlight changes only when setSelectedItem is called. The
 * positions run opposite to the tab order, so tab_first reports 3 and tab_fourth reports 0.
 * setSelectedItem keeps the previous position so it can draw the new tab in black and then put the
 * last tab back to its normal icon and gray_3 label.
 */
package com.daltador.report.newui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.daltador.report.R
import com.daltador.report.databinding.LayoutBottomNavigationBinding

class BottomNavigationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Holds -1 until the first selection, so the first setSelectedItem call has no earlier tab to
     * reset.
     */
    private var previousItem = -1
    private var selectedItem = -1

    /**
     * Assigned in init before any caller can reach it, and public so outside code can get at the
     * tab views.
     */
    lateinit var binding: LayoutBottomNavigationBinding

    private var navigationListener: OnNavigationItemSelectedListener? = null

    init {
        bindViews()
    }


    private fun bindViews() {
        // Inflated with attachToRoot false and then added by hand, which makes the layout root the
        // single child of this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_navigation, this, false)
        addView(view)

        binding = LayoutBottomNavigationBinding.bind(view)
        binding.tabFourth.setOnClickListener(this)
        binding.tabFirst.setOnClickListener(this)
        binding.tabThird.setOnClickListener(this)
        binding.tabSecond.setOnClickListener(this)
    }

    /**
     * Reports a position and leaves the highlight alone. A null view, an unknown id, or a tap made
     * before a listener is set does nothing.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.tab_first -> {
                navigationListener?.onItemSelected(3)
            }
            R.id.tab_second -> {
                navigationListener?.onItemSelected(2)
            }
            R.id.tab_third -> {
                navigationListener?.onItemSelected(1)
            }
            R.id.tab_fourth -> {
                navigationListener?.onItemSelected(0)
            }
        }
    }

    fun setSelectedItem(position: Int) {
        // Choosing the current tab again returns early, which also leaves previousItem unchanged.
        if (position == selectedItem) {
            return
        }

        // Example: going from 3 to 0 turns iconFourth and labelFifth black, then resets iconFirst
        // and labelFirst to gray_3, and stores 0. A value outside 0..3, such as 5, highlights
        // nothing but still greys out the previous tab.
        selectedItem = position
        // Highlight selected
        when (selectedItem) {
            0 -> {
                binding.iconFourth.setImageResource(R.drawable.ic_bottom_record)
                binding.labelFifth.setTextColor(context.resources.getColor(R.color.black))
            }
            1 -> {
                binding.iconThird.setImageResource(R.drawable.ic_bottom_report)
                binding.labelFourth.setTextColor(context.resources.getColor(R.color.black))
            }
            2 -> {
                binding.iconSecond.setImageResource(R.drawable.ic_bottom_setting)
                binding.labelThird.setTextColor(context.resources.getColor(R.color.black))
            }
            3 -> {
                binding.iconFirst.setImageResource(R.drawable.ic_bottom_yearly)
                binding.labelFirst.setTextColor(context.resources.getColor(R.color.black))
            }
        }

        // Bring normal color
        when (previousItem) {
            0 -> {
                binding.iconFourth.setImageResource(R.drawable.ic_bottom_record_normal)
                binding.labelFifth.setTextColor(context.resources.getColor(R.color.gray_3))
            }
            1 -> {
                binding.iconThird.setImageResource(R.drawable.ic_bottom_report_normal)
                binding.labelFourth.setTextColor(context.resources.getColor(R.color.gray_3))
            }
            2 -> {
                binding.iconSecond.setImageResource(R.drawable.ic_bottom_setting_normal)
                binding.labelThird.setTextColor(context.resources.getColor(R.color.gray_3))
            }
            3 -> {
                binding.iconFirst.setImageResource(R.drawable.ic_bottom_yearly_normal)
                binding.labelFirst.setTextColor(context.resources.getColor(R.color.gray_3))
            }
        }

        // Stored only after both passes, so the next call greys out this tab.
        previousItem = selectedItem
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setOnNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener) {
        this.navigationListener = listener
    }

    interface OnNavigationItemSelectedListener {
        fun onItemSelected(position: Int)
    }
}
