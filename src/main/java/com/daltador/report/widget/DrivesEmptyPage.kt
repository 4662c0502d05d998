package com.daltador.report.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.daltador.report.R

/** The page shown in place of a drives list that has no drives. */
class DrivesEmptyPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    init {
        addView(LayoutInflater.from(context).inflate(R.layout.layout_drives_empty_page, this, false))
    }
}
