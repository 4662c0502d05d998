package com.daltador.report.nav

import androidx.fragment.app.FragmentManager
import com.daltador.report.nav.ui.dialogs.ReportTimeDialog
import com.daltador.report.nav.ui.months.AllMonthsFragment
import listeners.ReportTimeListener

/**
 * The year picker of the drawer's title: the chosen year becomes the all-months tab's pending
 * year, shown with the tab's next result.
 */
object YearFilterFragment {
    fun show(year: Int, parentContainer: String, parentFragmentManager: FragmentManager) {
        val dialog = ReportTimeDialog()
        dialog.listener = object : ReportTimeListener {
            override fun onByYearClick(year: Int) {
                if (parentContainer == "MAIN_ACTIVITY") {
                    parentFragmentManager.fragments.filterIsInstance<AllMonthsFragment>().forEach {
                        it.pendingYearSelect = true
                        it.pendingYear = year
                        it.loadLazyData()
                    }
                }
            }

            override fun onByCustomerClick() {}
        }
        dialog.show(parentFragmentManager, "YearFilterFragment")
    }
}
