/*
 * Text view using fonts/lato_regular.ttf whose drawing is shifted right by a computed offset
 * before TextView draws it.
 */
package com.daltador.report.common.base.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.daltador.report.common.base.utils.TypefaceCache

class LatoRegularTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
): AppCompatTextView(context, attrs, defStyleAttr){
    init {
        val typeFace = TypefaceCache.getTypeface(context, "fonts/lato_regular.ttf")
        typeface = typeFace
    }

    // Centers the left drawable together with the text horizontally
    override fun onDraw(canvas: Canvas?) {
        val length = paint.measureText(this.text.toString())
        val drawables = compoundDrawables
        if (drawables.isNotEmpty()) {
            drawables[0]?.let {
                // Example: width 300, drawable 24 wide and text 100 wide give (300 - 124) / 2 = 88
                // px.
                val left = (this.width - (it.intrinsicWidth + length)) / 2
                canvas?.translate(left , 0f)
            }
        }
        // Translating before super.onDraw moves everything TextView draws, the drawable and the
        // text alike.
        super.onDraw(canvas)
    }
}
