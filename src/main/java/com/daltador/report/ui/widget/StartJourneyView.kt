/*
 * A compound view showing a start/stop recording button, inflated from layout_start_journey into
 * this ConstraintLayout. Taps on priceBg are forwarded to clickCallback. updateRecordState
 * restyles the icon, text and background from MainManager.isDriving; it does not observe that
 * flag, so callers must invoke it after the state changes.
 */
package com.daltador.report.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltador.report.R
import com.daltador.report.databinding.LayoutStartJourneyBinding
import com.daltador.stepcounter.core.manager.MainManager

class StartJourneyView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttrs: Int = defaultState
) : ConstraintLayout(context, attrs, defStyleAttrs) {
    private var binding: LayoutStartJourneyBinding

    init {
        val root =
                LayoutInflater.from(context).inflate(R.layout.layout_start_journey, this, false)
        // The layout is inflated without attaching, then added explicitly so the binding can be
        // bound to that root view.
        this.addView(root)
        binding = LayoutStartJourneyBinding.bind(root)
        binding.priceBg.setOnClickListener {
            clickCallback?.invoke()
        }
    }

    // 按钮点击回调
    var clickCallback: (() -> Unit)? = null

    fun updateRecordState() {
        // While driving, the view shows the selected icon, white text, the stop background and the
        // end-recording label; otherwise it shows the normal icon, blue text and the start
        // background.
        if (MainManager.isDriving) {
            binding.ic?.setImageResource(R.drawable.bg_circle_start_select)
            binding.priceTv?.setTextColor(Color.parseColor("#FFFFFF"))
            binding.priceBg?.setBackgroundResource(R.drawable.icon_stop_select)
            binding.priceTv?.text = "结束记录"
        } else {
            binding.ic?.setImageResource(R.drawable.bg_circle_start_normal)
            binding.priceTv?.setTextColor(Color.parseColor("#1579C1"))
            binding.priceBg?.setBackgroundResource(R.drawable.icon_start_normal)
            binding.priceTv?.text = "开始记录"
        }
    }

    companion object {
        private const val defaultState = 0
    }

}
