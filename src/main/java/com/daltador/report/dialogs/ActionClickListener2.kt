package com.daltador.report.dialogs

import android.view.View
import com.daltador.report.newui.activities.DrivesDetailActivity

/**
 * Click listener whose kind picks the action: 1 makes the toll field of a DrivesDetailActivity
 * editable and focuses it.
 */
class ActionClickListener2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val input = (target as DrivesDetailActivity).viewBinding.amountInput
                input.isFocusable = true
                input.isFocusableInTouchMode = true
                input.requestFocus()
            }
        }
    }
}
