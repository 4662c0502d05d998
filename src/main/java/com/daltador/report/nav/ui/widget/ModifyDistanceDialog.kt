/*
 * Asks for a journey's distance in an AlertDialog with one numeric field that is prefilled from
 * records. The positive button parses the text and hands the number to listener. The negative
 * button only closes.
 */
package com.daltador.report.nav.ui.widget

import android.content.Context
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.daltador.report.pnetwork.bean.Records

/**
 * Edits a journey's distance. The entered kilometres go to listener; without one the dialog only
 * closes.
 */
class ModifyDistanceDialog(
    context: Context,
    private val listener: ((Double) -> Unit)?,
    records: Records?
) : AlertDialog(context) {

    init {
        val input = EditText(context).apply {
            // Only digits and a decimal point can be typed; there is no sign flag, so negative
            // values cannot be entered.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            // A null records or a null distance starts the field empty.
            setText(records?.distance?.toString() ?: "")
        }
        setTitle("修改里程")
        setView(input)
        // Text that does not parse, such as "" or ".", gives null, so listener is not called and
        // the dialog simply closes.
        setButton(BUTTON_POSITIVE, "确定") { _, _ ->
            input.text.toString().toDoubleOrNull()?.let { listener?.invoke(it) }
        }
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> }
    }
}
