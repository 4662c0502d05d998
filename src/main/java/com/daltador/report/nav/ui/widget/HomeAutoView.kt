/*
 * Inflates the header_home_auto_start layout as this frame's only child and passes taps on its
 * btnAdd button to clickListener.
 */
package com.daltador.report.nav.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.daltador.report.databinding.HeaderHomeAutoStartBinding

class HomeAutoView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    var clickListener: (() -> Unit)? = null
    init {

        val view = LayoutInflater.from(context).inflate(com.daltador.report.R.layout.header_home_auto_start, this, false)
        addView(view)

        val binding = HeaderHomeAutoStartBinding.bind(view)

        // A tap does nothing while clickListener is null.
        binding.btnAdd.click {
            clickListener?.invoke()
        }

    }

    companion object {
        const val DEFAULT_STATE = 0
    }


}
