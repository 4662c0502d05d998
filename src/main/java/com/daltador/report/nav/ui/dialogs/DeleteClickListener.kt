package com.daltador.report.nav.ui.dialogs

import com.daltador.report.nav.ui.drives.DrivesDetailActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * The drive detail screen's merge button (kind 1): splits a merged drive, or merges the drives it
 * was opened with.
 */
class DeleteClickListener(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        (target as DrivesDetailActivity).mergeOrSplit()
    }
}
