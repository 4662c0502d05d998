package com.daltador.report.nav.ui.widget

import android.view.View
import viewclicks.ViewClicks

/**
 * Runs [action] on a tap; further taps within a second of it are dropped.
 */
fun View.click(action: () -> Unit) {
    ViewClicks.clicks(this).throttled().subscribe { action() }
}
