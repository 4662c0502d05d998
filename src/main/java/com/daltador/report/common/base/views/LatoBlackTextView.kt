/*
 * Text view whose typeface is set once, at construction, to fonts/Lato-Black.ttf, obtained from
 * TypefaceCache.
 */
package com.daltador.report.common.base.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.daltador.report.common.base.utils.TypefaceCache

class LatoBlackTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
): AppCompatTextView(context, attrs, defStyleAttr){
    init {
        // This runs after the superclass constructor, so this font replaces any typeface or
        // fontFamily given in XML.
        val typeFace = TypefaceCache.getTypeface(context, "fonts/Lato-Black.ttf")
        typeface = typeFace
    }
}
