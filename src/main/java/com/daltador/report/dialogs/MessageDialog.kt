/*
 * Shows a titled message with a single button. The static show packs the title and text into the
 * arguments bundle and shows the dialog at once. onViewCreated later reads them back by the same
 * two keys, so the factory and the view code must agree on those key strings.
 */
package com.daltador.report.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import callbacks.ConfirmCallback
import com.daltador.report.R
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogMessageBinding

/** A titled message with one button; the button tells listener and closes. */
class MessageDialog : BaseDialogFragment<DialogMessageBinding>() {

    var listener: ConfirmCallback? = null

    companion object {
        /**
         * Title and message travel in arguments, which survive recreation, while listener is only
         * a field set here.
         */
        fun show(manager: FragmentManager, title: String?, message: String?, listener: ConfirmCallback?) {
            val dialog = MessageDialog()
            dialog.listener = listener
            dialog.arguments = Bundle().apply {
                putString("MESSAGE_TITLE", title)
                putString("MESSAGE_CONTENT", message)
            }
            // Shown under the tag "MessageDialog".
            dialog.showSafely(manager, "MessageDialog")
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogMessageBinding
        get() = DialogMessageBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or key yields null, which leaves the TextView empty rather than
        // failing.
        binding.titleText.text = arguments?.getString("MESSAGE_TITLE")
        binding.messageText.text = arguments?.getString("MESSAGE_CONTENT")
        // The button's handler receives this dialog with the kind 0.
        binding.buttonText.setOnClickListener(ActionsClickListener(this, 0))
    }
}
