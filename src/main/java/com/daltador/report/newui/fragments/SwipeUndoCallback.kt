/*
 * Settles a pending swipe request once its undo choice is known; if kept, subtracts its hours and
 * miles from the drive that is still selected.
 */
package com.daltador.report.newui.fragments

import com.daltador.report.newui.viewmodel.AllMonthsViewModel

private class SwipeUndoCallback(
    private val model: AllMonthsViewModel,
    private val requestId: Long
) : (Boolean) -> Unit {
    override fun invoke(undone: Boolean) {
        val req = model.pendingRequests.remove(requestId)
        // Removing the request first means a repeat call for this id finds nothing, and a
        // mismatched tag skips every update.
        if (req != null && req.tag == model.currentTag) {
            model.version += 1
            if (!undone) {
                req.drive?.takeIf { it === model.selectedDrive }?.let {
                    model.adjustTotals(it, req.position, -req.hours, -req.miles)
                    model.selectedDriveLiveData.value = req.drive
                }
            }
        }
    }
}
