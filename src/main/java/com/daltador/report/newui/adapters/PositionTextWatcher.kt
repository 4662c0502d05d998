/*
 * Sends a row's edited text, with the holder's absolutePosition, to the adapter's optional
 * onTextChanged callback once each edit completes.
 */
package com.daltador.report.newui.adapters

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import app.adapter.click.ItemViewHelper

class PositionTextWatcher(
    val adapter: PositionAdapter,
    val holder: ItemViewHelper
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        val content = s?.toString() ?: ""
        // Null or empty text is dropped, so clearing a field sends no callback.
        if (!TextUtils.isEmpty(content)) {
            adapter.onTextChanged?.invoke(holder.absolutePosition, content)
        }
    }

}
