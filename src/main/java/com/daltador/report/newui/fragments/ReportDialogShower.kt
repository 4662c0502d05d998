/*
 * Suspends for one second, then opens ReportDialog on the fragment's child fragment manager with
 * the report's month and year and the fragment's newEmail.
 */
package com.daltador.report.newui.fragments

import com.daltador.report.dialogs.ReportDialog
import com.daltador.report.pnetwork.bean.ReportBean
import com.daltador.report.newui.fragments.UnClassifiedFragment as UnClassifiedV3Fragment
import kotlinx.coroutines.delay

internal suspend fun ReportDialogShower(fragment:UnClassifiedV3Fragment,bean: ReportBean?){
    delay(timeMillis = 1000)
    // A null bean still waits out the full delay but shows nothing.
    bean?.let { report->
        val month = report.month
        val year = report.year

        ReportDialog.newInstance(fragment.childFragmentManager, month, year, fragment.newEmail)
    }
}
