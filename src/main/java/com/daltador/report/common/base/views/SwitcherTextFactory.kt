package com.daltador.report.common.base.views

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher

/**
 * Makes the text views of NPNumSwitchAnimView's switcher, in its colour and size (sp).
 */
class SwitcherTextFactory(
    private val owner: NPNumSwitchAnimView,
    private val textColor: Int,
    private val textSize: Int
) : ViewSwitcher.ViewFactory {
    override fun makeView(): View = TextView(owner.context).apply {
        setTextColor(textColor)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
    }
}
