/*
 * Shows a full-screen, centered message dialog. The two strings travel in the fragment arguments,
 * while the confirm callback lives only in a field. newInstance fills both, and onViewCreated
 * reads the strings back into the binding. It then wires three clickable views: two dismiss the
 * dialog and one calls the callback.
 */
package com.daltador.report.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.daltador.report.databinding.DialogModeMessageBinding

class CommonMessageDialog() : DialogFragment() {
    private lateinit var binding: DialogModeMessageBinding
    var callback: callbacks.ConfirmCallback? = null
    /**
     * Delegates to callback through the property reference, so reading or assigning listener reads
     * or assigns that same field.
     */
    var listener: callbacks.ConfirmCallback? by ::callback

    companion object {
        fun newInstance(
            title: String?,
            content: String?,
            callback: callbacks.ConfirmCallback?,
        ): CommonMessageDialog {
            val dialog = CommonMessageDialog()
            dialog.callback = callback
            val bundle = Bundle()
            bundle.putString("MESSAGE_TITLE", title)
            bundle.putString("MESSAGE_CONTENT", content)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.setCanceledOnTouchOutside(true)
        // This call runs after setCanceledOnTouchOutside, so the dialog ends up not cancelable.
        // The platform Dialog honours outside taps only while it is cancelable, so neither back
        // nor outside taps close it, and only the two dismiss views do.
        dialog?.setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, 2131820833)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DialogModeMessageBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The title argument goes into secondaryText and the content into primaryText. A missing
        // or null string reaches setText as null, which a TextView shows as empty.
        binding.secondaryText.text =
            arguments?.getString("MESSAGE_TITLE")
        binding.primaryText.text =
            arguments?.getString("MESSAGE_CONTENT")
        binding.titleText.setOnClickListener {
            this@CommonMessageDialog.dismiss()
        }
        binding.iconImage.setOnClickListener { this@CommonMessageDialog.dismiss() }
        // Only invokes the callback, when one is set; this click does not dismiss the dialog.
        binding.subtitleText.setOnClickListener { callback?.onConfirm() }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
