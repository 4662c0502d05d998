/*
 * Text view in the fonts/lato_medium.ttf typeface that reports focus at all times and ignores
 * focus losses, so TextView behaviour that needs focus, such as a marquee, keeps running.
 */
package com.daltador.report.common.base.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.daltador.report.common.base.utils.TypefaceCache

class MarqueeLatoMediumTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
): AppCompatTextView(context, attrs, defStyleAttr){
    init {
        val typeFace = TypefaceCache.getTypeface(context, "fonts/lato_medium.ttf")
        typeface = typeFace
    }
    /**
     * TextView runs its marquee only while the view is focused or selected, and returning true
     * removes that condition.
     */
    override fun isFocused(): Boolean {
        return true
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (focused)
            super.onFocusChanged(true, direction, previouslyFocusedRect);
    }

    override fun onWindowFocusChanged(focused: Boolean) {
        if (focused)
            super.onWindowFocusChanged(true);
    }
}
