/*
 * Opens the month picker and applies the picked month to the main screen's current tab.
 */
package com.daltador.report.nav

import androidx.fragment.app.FragmentManager
import com.daltador.report.nav.ui.dialogs.DrivesTimeDialog
import com.daltador.report.net.bean.AllMonthDrivesItemBean

/**
 * The month picker of the drawer's title: the chosen month is applied to the current tab.
 */
object MonthJourneyFilterFragment {
    /**
     * The listener is attached before show, so a pick made in the dialog reaches it.
     */
    fun show(selectMonth: Int, parentContainer: String, parentFragmentManager: FragmentManager) {
        val dialog = DrivesTimeDialog()
        // The host activity is looked up when a date is picked, not when the picker opens. Nothing
        // happens unless the caller passed "MAIN_ACTIVITY" and the host is a MainActivity.
        dialog.dateSelectedListener = { year, month ->
            val host = dialog.activity
            if (parentContainer == "MAIN_ACTIVITY" && host is MainActivity) {
                // The picked year and month go into a new bean, together with the tab type the
                // activity holds at that moment.
                host.filterMonth(host.tabType, AllMonthDrivesItemBean().apply {
                    this.year = year
                    this.month = month
                })
            }
        }
        dialog.show(parentFragmentManager, "MonthJourneyFilterFragment")
    }
}
