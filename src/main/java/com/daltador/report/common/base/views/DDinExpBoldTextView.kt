/*
 * Text view that sets its typeface to the font at fonts/d_din_exp_bold.ttf, obtained from
 * TypefaceCache, while it is being constructed.
 */
package com.daltador.report.common.base.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.daltador.report.common.base.utils.TypefaceCache

/**
 * Declared open so other views can extend it and inherit this font.
 */
open class DDinExpBoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
): AppCompatTextView(context, attrs, defStyleAttr){
    init {
        val typeFace = TypefaceCache.getTypeface(context, "fonts/d_din_exp_bold.ttf")
        typeface = typeFace
    }
}
