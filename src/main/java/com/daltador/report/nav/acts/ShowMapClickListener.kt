package com.daltador.report.nav.acts

import com.daltador.report.nav.ui.drives.DrivesDetailActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * The drive detail screen's map button (kind 1): opens the full map of the drive.
 */
class ShowMapClickListener(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        (target as DrivesDetailActivity).openMapActivity()
    }
}
