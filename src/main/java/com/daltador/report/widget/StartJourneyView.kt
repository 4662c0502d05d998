package com.daltador.report.widget

import android.content.Context
import android.util.AttributeSet

/** The floating start/stop-recording button; the drives list sets what a tap does. */
class StartJourneyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : com.daltador.report.ui.widget.StartJourneyView(context, attrs) {

    var onStartClick: (() -> Unit)? by ::clickCallback
}
