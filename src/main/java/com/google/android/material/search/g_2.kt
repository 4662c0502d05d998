package com.google.android.material.search

import android.view.View
import com.daltador.report.nav.ui.drives.DrivesDetailActivity

/**
 * The toll field of the old drive detail screen (kind 3): a tap makes it editable and focuses it.
 */
class g_2(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val input = (target as DrivesDetailActivity).binding.etToll
        input?.isFocusable = true
        input?.isFocusableInTouchMode = true
        input?.requestFocus()
    }
}
