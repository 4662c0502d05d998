package com.daltador.report.common.base.views

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.daltador.report.R

/**
 * Loading dialog with one line of text.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.base_dialog_loading)
    }

    fun setMessage(msg: String) {
        findViewById<TextView>(R.id.message_view)?.text = msg
    }

    fun setContent(msg: String) = setMessage(msg)
}
