/*
 * Shows layout_message_item_empty as the only child of this FrameLayout. The layout is inflated
 * unattached, added, then bound, and the view adds no behavior of its own.
 */
package com.daltador.report.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.daltador.report.R
import com.daltador.report.databinding.LayoutMessageItemEmptyBinding

class MsgEmptyPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {

    private val binding: LayoutMessageItemEmptyBinding

    init {
        val root =
            LayoutInflater.from(context).inflate(R.layout.layout_message_item_empty, this, false)
        this.addView(root)
        binding = LayoutMessageItemEmptyBinding.bind(root)
    }
}
