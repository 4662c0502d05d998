/*
 * Shows a titled message in a frameless dialog with a single button. show() builds the instance,
 * passes title and text through the arguments Bundle and sets yesCallback directly on the
 * instance. onViewCreated reads the two strings back, and the button runs the callback before
 * dismissing.
 */
package com.daltador.report.nav.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.daltador.report.R
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogMessageBinding

/**
 * A titled message with one button; the button runs yesCallback, when there is one, and closes.
 */
class MessageDialog : BaseDialogFragment<DialogMessageBinding>() {

    /**
     * Held only on this instance, not in the arguments, so it must be set before the dialog is
     * shown.
     */
    var yesCallback: (() -> Unit)? = null

    companion object {
        /**
         * The context parameter is the message body, not an Android Context. Either string may be
         * null, and then its text view shows nothing.
         */
        fun show(manager: FragmentManager, title: String?, context: String?, yesCallback: (() -> Unit)?) {
            val dialog = MessageDialog()
            dialog.yesCallback = yesCallback
            dialog.arguments = Bundle().apply {
                putString("MESSAGE_TITLE", title)
                putString("MESSAGE_CONTENT", context)
            }
            dialog.showSafely(manager, "MessageDialog")
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogMessageBinding
        get() = DialogMessageBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog and its window are built, or the
        // frameless DialogTheme is not applied.
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = arguments?.getString("MESSAGE_TITLE")
        binding.messageText.text = arguments?.getString("MESSAGE_CONTENT")
        // The callback runs first and dismiss follows, so a null callback just closes the dialog.
        binding.buttonText.setOnClickListener {
            yesCallback?.invoke()
            dismiss()
        }
    }
}
