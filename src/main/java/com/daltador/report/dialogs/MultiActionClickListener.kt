/*
 * Handles a click by action code, casting target to the type that code expects. 0 submits the text
 * typed into AddJourneyPurposeDialog. 1 closes KMLShareReport. 2 makes DrivesDetailActivity
 * submit. Any other value selects the third option of AddJourneyTopLocationView. A target that
 * does not match its code makes the cast throw.
 */
package com.daltador.report.dialogs

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.daltador.report.R
import com.daltador.report.newui.activities.DrivesDetailActivity
import com.daltador.report.utils.ToastUtils
import com.daltador.report.widget.AddJourneyTopLocationView

class MultiActionClickListener(val target: Any, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                target as AddJourneyPurposeDialog
                val purpose = target.binding.purposeInput.text.toString()
                // Empty input shows a toast and leaves the dialog open. Non-empty text goes to
                // onSelected, and the dialog then closes even if onSelected is null.
                if (TextUtils.isEmpty(purpose)) {
                    ToastUtils.showFragmentToast(target,"请输入详细分类的内容")
                } else {
                    target.onSelected?.invoke(purpose)
                    target.dismissAllowingStateLoss()
                }
            }
            1 -> {
                target as KMLShareReport
                target.dismissAllowingStateLoss()
            }
            2 -> {
                target as DrivesDetailActivity
                target.submitDetail(target)
            }
            else -> {
                target as AddJourneyTopLocationView
                // Reports option 4, then greys the first two options and highlights the third, so
                // only one appears chosen.
                target.onOptionSelected?.invoke(4)
                target.binding.firstOption.setBackgroundResource(R.drawable.light_gray_bg)
                target.binding.firstOption.setTextColor(Color.BLACK)
                target.binding.secondOption.setBackgroundResource(R.drawable.light_gray_bg)
                target.binding.secondOption.setTextColor(Color.BLACK)
                target.binding.thirdOption.setBackgroundResource(R.drawable.app_color_bg)
                target.binding.thirdOption.setTextColor(Color.parseColor("#4D86F0"))
            }
        }
    }
}
