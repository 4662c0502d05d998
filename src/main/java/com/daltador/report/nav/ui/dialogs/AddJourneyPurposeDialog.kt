/*
 * Shows a bottom-anchored dialog where the user enters a journey purpose. show() creates the
 * dialog, stores the caller's callback on it, and displays it. Tapping the frame layout closes the
 * dialog and hands the trimmed text to that callback. The button only closes the dialog.
 */
package com.daltador.report.nav.ui.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.daltador.report.R
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogAddJourneyPurposeBinding

class AddJourneyPurposeDialog : BaseDialogFragment<DialogAddJourneyPurposeBinding>() {

    /**
     * Stays null unless it is set, and then taps do nothing beyond dismissing.
     */
    var purposeListener: ((String) -> Unit)? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Anchoring at the bottom with MATCH_PARENT width and WRAP_CONTENT height makes a
        // full-width sheet that is only as tall as its content.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            attributes = attributes.apply {
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        dialog?.setCancelable(true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, or it has no effect.
        setStyle(
            STYLE_NORMAL,
            R.style.ReportDialogTheme
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        binding.frameLayout?.setOnClickListener {
            dismiss()
            // Empty or blank input still reaches the callback, as an empty string.
            binding.etPurpose?.text?.trim()?.let { editable->
                purposeListener?.invoke(editable.toString())
            }
        }

        binding.button?.setOnClickListener {
            dismiss()
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogAddJourneyPurposeBinding
        get() = DialogAddJourneyPurposeBinding::inflate

    companion object {

        /**
         * The tag "ReportDialog" is the one that showSafely registers the fragment under.
         */
        fun show(fragmentManager: FragmentManager, purposeListener:((String)->Unit)) {

            AddJourneyPurposeDialog().apply {
                this.purposeListener = purposeListener
            }.showSafely(fragmentManager, "ReportDialog")
        }
    }
}
