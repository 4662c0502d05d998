/*
 * Passes every Boolean? value the LiveData emits, null included, unchanged to the wrapped
 * callback. Both kinds do the same thing and differ only in which class's static they read.
 */
package com.daltador.report.dialogs

import androidx.lifecycle.Observer
import com.daltador.report.newui.fragments.MsgNotiFragment

internal class CallbackObserver(
    private val callback: Function1<Boolean?, Unit>,
    private val kind: Int,
) : Observer<Boolean?> {
    override fun onChanged(it: Boolean?) {
        when (kind) {
            0 -> {
                val callback = callback
                val companion = AppNoticeDialog.Companion
                callback.invoke(it)

            }
            else -> {
                val callback = callback
                val INITIAL_PAGE = MsgNotiFragment.INITIAL_PAGE
                callback.invoke(it)

            }
        }
    }
}
