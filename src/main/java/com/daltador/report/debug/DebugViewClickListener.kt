/*
 * Dispatches a click to one of four actions chosen by kind, casting target to the type that branch
 * needs. Kind 0 runs the distance activity's listener setup in a coroutine, kinds 1 and 2 dismiss
 * a dialog or request activity info, and any other kind marks the first of three location options
 * as selected.
 */
package com.daltador.report.debug

import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.daltador.report.R
import com.daltador.report.dialogs.KMLShareReport
import com.daltador.report.pay.FreeVipActivity
import com.daltador.report.widget.AddJourneyTopLocationView
import kotlinx.coroutines.launch

class DebugViewClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val ctx = target as DistanceActivity
                // lifecycleScope ties the coroutine to the activity, so it is cancelled when the
                // activity is destroyed, while onClick itself returns at once.
                ctx.lifecycleScope.launch {
                    initListenersBlock(ctx)
                }
            }

            1 -> {
                val dialog = target as KMLShareReport
                dialog.dismissAllowingStateLoss()
            }

            2 -> {
                val ctx = target as FreeVipActivity
                ctx.vipViewModel.getUserActivityInfo()
            }

            else -> {
                val ctx = target as AddJourneyTopLocationView
                // The call is skipped when onSelected is null, and the styling below highlights
                // only the first option.
                ctx.onSelected?.invoke(0)
                ctx.binding.firstOption.setBackgroundResource(R.drawable.round2_blue_stroke)
                ctx.binding.firstOption.setTextColor(Color.parseColor("#4D86F0"))
                ctx.binding.secondOption.setBackgroundResource(R.drawable.round2_white_stroke)
                ctx.binding.secondOption.setTextColor(Color.BLACK)
                ctx.binding.thirdOption.setBackgroundResource(R.drawable.round2_white_stroke)
                ctx.binding.thirdOption.setTextColor(Color.BLACK)
            }
        }
    }
}
