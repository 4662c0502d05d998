package com.daltador.report.nav.ui.drives

import android.view.View

/**
 * The parking fee field of the drive detail screen (kind 0): a tap makes it editable and focuses
 * it.
 */
class DrivesClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val input = (target as DrivesDetailActivity).binding.etParking
        input?.isFocusable = true
        input?.isFocusableInTouchMode = true
        input?.requestFocus()
    }
}
