package com.daltador.report.nav.ui.drives

import android.content.Context
import com.daltador.report.pnetwork.bean.Records
import repository.DrivesRepository

/**
 * Taps in the drives list: a drive opens its detail, a day header toggles that day's selection.
 * The selection stays in the list's beans, so nothing else is stored.
 */
interface DrivesItemListener : DrivesRepository {
    fun onRecordClick(records: Records)
    fun onHeaderClick(position: Int)

    override fun updateRecordSelectState(context: Context, createTime: String, selected: Boolean) {}
}
