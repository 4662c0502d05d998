package com.daltador.report.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A settings row (icon, title, subtitle, dividers) that can also show a count, such as a new
 * version waiting.
 */
class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : com.daltador.report.nav.ui.widget.SettingItemView(context, attrs) {

    /** A count above 0 is shown beside the title; 0 hides it. */
    fun setCount(count: Int) {
        binding.valueText.text = count.toString()
        binding.valueText.visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
