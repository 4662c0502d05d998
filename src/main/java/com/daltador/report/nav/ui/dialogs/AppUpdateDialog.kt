/*
 * Shows an app update notice as a centred, full-width dialog whose text and dismissibility come
 * from its arguments. The companion show() puts the force flag and the content into the arguments
 * Bundle. onCreate applies the frame-less style. onViewCreated reads the arguments back to set the
 * cancel rules, the close button and the message text. onActivityCreated sizes the window once the
 * dialog exists.
 */
package com.daltador.report.nav.ui.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.LayoutDialogUpdateBinding

class AppUpdateDialog : BaseDialogFragment<LayoutDialogUpdateBinding>() {

    companion object {
        /**
         * The keys written here must match the ones read in onViewCreated exactly, including
         * UPDATE_FOCE.
         */
        fun show(manager: FragmentManager, content: String, force:Boolean) {
            val dialog = AppUpdateDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("UPDATE_FOCE",force)
                    putString("UPDATE_CONTENT",content)
                }
            }
            dialog.show(manager, "UpdateUserDialog")
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height; this runs here, after the dialog
        // and its window have been created.
        dialog?.window?.setLayout(-1, -2)
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, 2131820833)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            var force = it.getBoolean("UPDATE_FOCE")
            var updateContent = it.getString("UPDATE_CONTENT")
            binding.apply {

                // A forced update blocks back-press and outside-tap cancelling and hides the close
                // control, so the dialog can't be dismissed from its own UI.
                if (force) {
                    dialog?.setCanceledOnTouchOutside(false)
                    dialog?.setCancelable(false)
                    tvClose.visibility = View.GONE
                } else {
                    dialog?.setCanceledOnTouchOutside(true)
                    dialog?.setCancelable(true)
                    tvClose.visibility = View.VISIBLE
                }

                // Each "||" becomes a CRLF line break, so "a||b" shows as two lines; null content
                // leaves the text empty.
                actionText.text = updateContent?.replace("||","\r\n")
            }
        }

        // Close clicks go through the throttled click stream and dismiss the dialog.
        viewclicks.ViewClicks.clicks(binding.tvClose).throttled().subscribe { dismiss() }

        viewclicks.ViewClicks.clicks(binding.tvUpdate).throttled().subscribe { }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LayoutDialogUpdateBinding
        get() = { p1, p2, p3 ->
            LayoutDialogUpdateBinding.inflate(p1,p2,p3)
        }
}
