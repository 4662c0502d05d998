/*
 * Forwards a row's focus gain or loss to the adapter's optional onFocusChanged callback, tagged
 * with the holder's absolutePosition.
 */
package com.daltador.report.newui.adapters

import android.view.View

import app.adapter.click.ItemViewHelper

class PositionFocusListener(
    val adapter: PositionAdapter,
    val holder: ItemViewHelper
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        adapter.onFocusChanged?.invoke(hasFocus, holder.absolutePosition)
    }

}
