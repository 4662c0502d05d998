/*
 * Applies a newly selected range to this screen. Every cached child that is currently added gets
 * the new bounds and starts its own reload. Then the parent's range and month label are updated
 * and its monthly summary is queried again. Children that are not added are skipped; they get the
 * new range from switchFragment, which copies the parent's updated fields when they are next
 * shown.
 */
package com.daltador.report.newui.fragments

import com.daltador.report.newui.viewmodel.DrivesViewModel
import listener.RangeSelectionListener

/**
 * 日期范围选择确认监听器
 */
class DateRangeConfirmListener(
    private val fragment: AllDrivesFragment
) : RangeSelectionListener {

    override fun onRangeSelected(year: Int, month: Int, startTime: String, endTime: String) {
        fragment.fragmentMap.forEach { (_, value) ->
            when (value) {
                is UnClassifiedFragment -> {
                    if (value.isAdded) {
                        value.showLoading()
                        // Drops the old range's summary and shows loading before loadData runs
                        // with the new bounds.
                        value.summaryBean = null
                        value.year = year
                        value.month = month
                        value.startTime = startTime
                        value.endTime = endTime
                        value.loadData()
                    }
                }

                is BusinessFragment -> {
                    if (value.isAdded) {
                        value.queryStart = startTime
                        value.queryEnd = endTime
                        // The query starts from the fields that were just set, so the child keeps
                        // the range it is showing.
                        value.drivesViewModel.queryJourney(value.queryStart, value.queryEnd, 1)
                    }
                }

                is PersonalFragment -> {
                    if (value.isAdded) {
                        value.filterStartDate = startTime
                        value.filterEndDate = endTime
                        val action = 2
                        value.drivesViewModel.queryJourney(value.filterStartDate, value.filterEndDate, action)
                    }
                }
            }
        }
        // The parent's fields are updated after the loop, so switchFragment later passes the new
        // range to children that were skipped.
        fragment.year = year
        fragment.month = month
        fragment.startTime = startTime
        fragment.endTime = endTime
        fragment.binding.summaryText.text = "${fragment.month}月"
        fragment.reloadMonthDrives()
    }
}
