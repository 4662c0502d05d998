/*
 * Passes the value confirmed in a Material date picker straight to the callback, unchanged and
 * untyped.
 */
package com.daltador.report.newui.activities

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class AddDrivesPickerListener(private val callback: (Any) -> Unit) : MaterialPickerOnPositiveButtonClickListener<Any> {
    override fun onPositiveButtonClick(selection: Any) {
        callback(selection)
    }
}
