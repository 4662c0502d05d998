/*
 * Shows a centred, untitled confirmation for starting a manual recording. The caller builds it
 * through newInstance, which stores the callback in listener. onCreate sets the style and
 * onViewCreated sets the layout and click handlers, so the click handlers exist only once the view
 * does.
 */
package com.daltador.report.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callbacks.ConfirmCallback
import com.daltador.report.R
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogManualJourneyBinding

/**
 * Asks before a manual recording starts. Ticking "don't remind again" (dismissable) keeps it from
 * showing next time; confirming hands over to listener.
 */
class ManualJourneyDialog : BaseDialogFragment<DialogManualJourneyBinding>() {

    /**
     * Held only in this field, not in the arguments bundle, so only newInstance puts a callback
     * here.
     */
    var listener: ConfirmCallback? = null

    /** True once the user ticked "don't remind again". */
    var dismissable = false

    companion object {
        /**
         * The only factory shown; it wires the callback but leaves showing the dialog to the
         * caller.
         */
        fun newInstance(listener: ConfirmCallback): ManualJourneyDialog {
            val dialog = ManualJourneyDialog()
            dialog.listener = listener
            return dialog
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogManualJourneyBinding
        get() = DialogManualJourneyBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because a DialogFragment reads its style when it builds the dialog,
        // which happens after onCreate and before the view exists.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setGravity(Gravity.CENTER)
        // Each of the three handlers gets this dialog and the kind 0.
        binding.iconImage.setOnClickListener(ViewActionClickListener(this, 0))
        binding.subtitleText.setOnClickListener(DialogClickListener(this, 0))
        binding.titleText.setOnClickListener(DialogActionListener(this, 0))
    }
}
