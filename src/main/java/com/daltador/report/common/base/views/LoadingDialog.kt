/*
 * A plain dialog that inflates the loading layout once, when constructed, and lets callers replace
 * its message; setContent and the LoadingProgressDialog alias are second names for setMessage and
 * the class.
 */
package com.daltador.report.common.base.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import com.daltador.report.common.databinding.BaseDialogLoadingBinding

typealias LoadingProgressDialog = LoadingDialog

/**
 * The activities' and fragments' loading dialog: base_dialog_loading with its message text.
 */
class LoadingDialog(context: Context) : Dialog(context) {

    private val binding = BaseDialogLoadingBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        // A transparent window background replaces the window's default one, so only the layout's
        // own drawing shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setMessage(msg: String) {
        binding.messageView.text = msg
    }

    fun setContent(msg: String) = setMessage(msg)
}
