/*
 * A header row that reads its type index and text from XML attributes, inflates
 * header_driving_type into itself, shows the text, and on a tap of its right-hand area posts an
 * EvFilter event with that index and text on the default EventBus.
 */
package com.daltador.report.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltador.report.R
import com.daltador.report.databinding.HeaderDrivingTypeBinding
import org.greenrobot.eventbus.EventBus
import viewclicks.ViewClicks.clicks
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads

class DrivingTypeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = defaultValue
) : ConstraintLayout(context, attrs, defStyle) {
    var mode = 1
    private var contentText: String? = ""
    var typeIndex = -1
    var iconResId = -1
    var labelResId = -1
    lateinit var binding: HeaderDrivingTypeBinding

    init {
        val colorWhite = context.resources.getColor(R.color.white)
        context.obtainStyledAttributes(attrs, R.styleable.DrivingTypeView).apply {
            // Attributes are read by position in the DrivingTypeView styleable; a missing integer
            // or resource id falls back to -1 and a missing string gives null.
            typeIndex = getInt(0, -1)
            contentText = getString(2)
            iconResId = getResourceId(4, -1)
            labelResId = getResourceId(3, -1)
            colorWhite.let {
                getColor(1, it)
            }
            recycle()
        }
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.header_driving_type, this, false)
        addView(rootView)
        binding = HeaderDrivingTypeBinding.bind(rootView)

        binding.tvContent.text = contentText

        // Only the first tap in any three-second window posts an event; later taps in that window
        // are dropped.
        clicks(binding.rightLayout).throttleFirst(3, TimeUnit.SECONDS).subscribe {
            EventBus.getDefault().post(EvFilter(typeIndex, contentText))
        }
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
