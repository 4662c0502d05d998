/*
 * Shows a full-screen title-and-message dialog that forwards its button clicks to a
 * ConfirmCallback. newInstance stores the title and content in the arguments and sets the callback
 * directly on the instance. onCreateView inflates the binding, and onViewCreated fills the two
 * texts and wires the clicks. onActivityCreated then sets the window size and the cancel flags.
 */
package com.daltador.report.nav.ui.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.daltador.report.databinding.DialogModeMessageBinding
import callbacks.ConfirmCallback

class CommonMessageDialog : DialogFragment() {
    companion object {
        fun newInstance(title: String?, content: String?, callback: ConfirmCallback?): CommonMessageDialog {
            val dialog = CommonMessageDialog()
            // The callback is kept in a field, not in the arguments; null is allowed, and then
            // every click handler does nothing.
            dialog.callback = callback
            val args = Bundle()
            args.putString("MESSAGE_TITLE", title)
            args.putString("MESSAGE_CONTENT", content)
            dialog.arguments = args
            return dialog
        }
    }

    lateinit var binding: DialogModeMessageBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setLayout(-1, -1)
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, 2131820833)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit and is set only here, so nothing may read it before onCreateView
        // runs.
        binding = DialogModeMessageBinding.inflate(LayoutInflater.from(context), container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle?.text = arguments?.getString("MESSAGE_TITLE")
        binding.tvMessage?.text = arguments?.getString("MESSAGE_CONTENT")
        // Cancel and close both call onCancel, and none of these handlers dismisses the dialog, so
        // closing it is up to the callback.
        binding.btnCancel?.setOnClickListener { callback?.onCancel() }
        binding.btnClose?.setOnClickListener { callback?.onCancel() }
        binding.tvConfirm?.setOnClickListener { callback?.onConfirm() }
    }

    var callback: ConfirmCallback? = null
    override fun onDestroy() {
        super.onDestroy()
    }
}
