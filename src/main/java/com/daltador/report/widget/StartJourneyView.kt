/*
 * Inflates its layout into itself and forwards taps on the priceBg view to onStartClick.
 */
package com.daltador.report.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltador.report.R
import com.daltador.report.databinding.LayoutStartJourneyBinding

/** The floating start/stop-recording button; the drives list sets what a tap does. */
class StartJourneyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    var onStartClick: (() -> Unit)? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_start_journey, this, false)
        addView(root)
        // Reads onStartClick at tap time, so it can be set or changed after inflation; while it is
        // null, a tap does nothing.
        LayoutStartJourneyBinding.bind(root).priceBg.setOnClickListener { onStartClick?.invoke() }
    }
}
