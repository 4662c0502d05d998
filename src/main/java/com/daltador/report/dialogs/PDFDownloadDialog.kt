/*
 * Shows the report export options as a full-width sheet docked at the bottom of the window.
 * Callers get an instance from newInstance and set one of the three callback properties. All three
 * are the same storage. onViewCreated sizes the window and gives the title and each option row its
 * own handler bound to this dialog.
 */
package com.daltador.report.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.daltador.report.R
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogPdfDownloadBinding

/**
 * The report export choices at the bottom of the screen: 1 send by e-mail, 2 share to WeChat,
 * 3 save the PDF. The chosen number goes to onResultCallback.
 */
class PDFDownloadDialog : BaseDialogFragment<DialogPdfDownloadBinding>() {

    /**
     * The single backing field; resultCallback and onOptionClick below delegate to it through
     * property references, so setting any of the three sets all of them.
     */
    var onResultCallback: ((Int) -> Unit)? = null
    var resultCallback: ((Int) -> Unit)? by ::onResultCallback
    var onOptionClick: ((Int) -> Unit)? by ::onResultCallback

    companion object {
        /**
         * Takes no arguments; everything the dialog needs is set afterwards through the callback
         * properties.
         */
        fun newInstance() = PDFDownloadDialog()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogPdfDownloadBinding
        get() = DialogPdfDownloadBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL keeps the theme's own frame, here the bottom-sheet theme.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window exists by onViewCreated because the dialog is built before the view; the safe
        // calls cover a fragment used without a dialog.
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            // Width spans the screen while height follows the content, so the sheet grows with its
            // three rows.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        // The title's handler is built with kind 0, and each option row's handler with kind 1.
        binding.titleText.setOnClickListener(CheckableToggleClickListener(this, 0))
        binding.firstOptionLayout.setOnClickListener(DialogSettingsClickListener(this, 1))
        binding.secondOptionLayout.setOnClickListener(DialogDismissClickListener(this, 1))
        binding.thirdOptionLayout.setOnClickListener(DialogDismissClickListener2(this, 1))
    }
}
