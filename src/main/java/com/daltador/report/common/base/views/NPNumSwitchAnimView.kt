/*
 * Number display that animates only the digits that changed. setFromNumber compares the new number
 * with currentNumber, shows the shared leading digits in firstText without animation and passes
 * the rest to the switcher, whose in and out animations are set on each call. setPrefix and
 * setSuffix fill secondText and thirdText.
 */
package com.daltador.report.common.base.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.daltador.report.common.R
import com.daltador.report.common.databinding.ViewNumberSwitchViewBinding

class NPNumSwitchAnimView @JvmOverloads constructor(
    context: Context,attrs: AttributeSet?,defStyleAttr: Int = 0
) :LinearLayout(context,attrs,defStyleAttr){

    var commonPrefix:String? = ""
    var changedDigits:String? = ""

    lateinit var binding:ViewNumberSwitchViewBinding

    private var currentNumber = 0
    private var previousText:String? = ""

    init {
        binding = ViewNumberSwitchViewBinding.inflate(LayoutInflater.from(context),this,true)
        context.obtainStyledAttributes(attrs,R.styleable.NPNumSwitchAnimView).apply {
            // Attributes are read by index: 0 for colour, default black, and 1 for size in sp,
            // default 16. Both go to the switcher's factory and to the three plain text views.
            val textColor = getInteger(0, Color.BLACK)
            val textSize = getInteger(1, 16)

            binding.switcher.setFactory(SwitcherTextFactory(this@NPNumSwitchAnimView, textColor, textSize))
            binding.firstText.setTextColor(textColor)
            binding.secondText.setTextColor(textColor)
            binding.thirdText.setTextColor(textColor)

            binding.firstText.setTextSize(COMPLEX_UNIT_SP, textSize.toFloat())
            binding.secondText.setTextSize(COMPLEX_UNIT_SP, textSize.toFloat())
            binding.thirdText.setTextSize(COMPLEX_UNIT_SP, textSize.toFloat())
            recycle()
        }
    }

    /**
     * This fills secondText, not firstText, which holds the shared digits; null clears it.
     */
    fun setPrefix(prefix:String?){
        binding.secondText.text = prefix?:""
    }

    fun setSuffix(suffix:String?){
        binding.thirdText.text = suffix?:""
    }

    // Splits the new number into the digits shared with the current one and the digits that changed
    fun setFromNumber(toNumber: Int) {
        // Negative numbers are ignored and leave both the display and currentNumber as they were.
        if (toNumber < 0) {
            return
        }

        if (currentNumber <= 0 && toNumber <= 0) {
            commonPrefix = ""
            changedDigits = toNumber.toString()
        } else {
            val toNumberStr = toNumber.toString()
            val orgNumberStr = currentNumber.toString()

            var isPrefixExist = false
            // Only numbers of equal length can share leading digits. For example, 1234 to 1259
            // first differs at index 2, giving commonPrefix 12 and changedDigits 59.
            if (toNumberStr.length == orgNumberStr.length) {
                for (i in toNumberStr.indices) {
                    if (toNumberStr[i] != orgNumberStr[i]) {
                        if (i == 0) {
                            commonPrefix = ""
                            changedDigits = toNumber.toString()
                            isPrefixExist = true
                            break
                        }
                        commonPrefix = toNumberStr.substring(0, i)
                        changedDigits = toNumberStr.substring(i, toNumberStr.length)
                        isPrefixExist = true
                        break
                    }
                }
                if (!isPrefixExist) {
                    commonPrefix = ""
                    changedDigits = toNumber.toString()
                }
            } else {
                // The lengths differ, as in 99 to 100, so every digit is animated.
                commonPrefix = ""
                changedDigits = toNumber.toString()
            }
        }

        binding.switcher.setInAnimation(context, R.anim.num_change_in)
        binding.switcher.setOutAnimation(context, R.anim.num_change_out)

        binding.firstText.text = commonPrefix
        binding.switcher.setText(changedDigits)

        // When the changed part's length differs from the last one, the same digits are passed to
        // the switcher a second time, so the switch animation plays again.
        if (!previousText.isNullOrEmpty() && previousText?.length != changedDigits?.length) {
            binding.switcher.setText(changedDigits)
        }
        previousText = changedDigits
        currentNumber = toNumber
    }

    companion object{
        const val INITIAL_VALUE = 0
    }

}
