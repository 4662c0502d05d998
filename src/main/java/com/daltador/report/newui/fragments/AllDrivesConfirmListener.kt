/*
 * On confirmation, starts a journey with the fragment's context, then refreshes that fragment's
 * start button.
 */
package com.daltador.report.newui.fragments

import app.journey.JourneyController
import callbacks.ConfirmCallback

/** 确认回调监听器 */
class AllDrivesConfirmListener(
    private val fragment: AllDrivesFragment
) : ConfirmCallback {
    override fun onConfirm() {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the confirm fires.
        JourneyController.startJourney(fragment.requireContext())
        fragment.refreshStartButton()
    }
}
