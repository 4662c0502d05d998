/*
 * Text view set at construction to the fonts/lora_regular.ttf typeface from TypefaceCache.
 */
package com.daltador.report.common.base.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.daltador.report.common.base.utils.TypefaceCache

class LoraRegularVerticalTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
): AppCompatTextView(context, attrs, defStyleAttr){
    init {
        val typeFace = TypefaceCache.getTypeface(context, "fonts/lora_regular.ttf")
        typeface = typeFace
    }

    /**
     * This only delegates to TextView, so the text is drawn like any other text view's and is not
     * turned.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }

}
