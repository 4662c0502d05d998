/*
 * Shows a full-width dialog at the bottom of the screen that prefills an email address from
 * storage and hands the submitted address to listener. onViewCreated loads the saved user_email
 * into the input, and a text watcher keeps email equal to the field on each edit. The submit
 * button goes to DialogClickHandler with this dialog and code 0. Tapping frameContainer hides the
 * keyboard and then dismisses. onSuccess is delegated to listener, so setting either one replaces
 * the same callback.
 */
package com.daltador.report.dialogs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogJourneyReportEmailBinding
import app.storage.StorageRegistry

class JourneyEmailReport : BaseDialogFragment<DialogJourneyReportEmailBinding>() {
    override val bindingInflater: (
            LayoutInflater, ViewGroup?, Boolean
    ) -> DialogJourneyReportEmailBinding
        get() = DialogJourneyReportEmailBinding::inflate
    /**
     * Called once per submit with a valid address.
     */
    var listener: ((String) -> Unit)? = null

    /**
     * Starts empty, then takes the stored value in onViewCreated. After that the watcher keeps it
     * equal to the input text, or null if the Editable is null.
     */
    var email: String? = ""

    /** The same as listener, under the name the report screen uses. */
    var onSuccess: ((String) -> Unit)? by ::listener

    companion object {
        fun newInstance() = JourneyEmailReport()
    }

    /**
     * Uses the input's window token, so the binding and a live window are required. It is called
     * only from the frameContainer click, before dismiss.
     */
    private fun hideSoftInput() {
        val imm = requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        imm.hideSoftInputFromWindow(binding.emailInput.windowToken, 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog sits at the bottom, full width and as tall as its content. Outside taps and
        // back presses both close it.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            val window = this
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
        }
        dialog?.setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, 2131820837)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.emailInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                email = s?.toString()
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.frameContainer?.setOnClickListener {
            hideSoftInput()
            dismiss()
        }
        // Reads user_email from the driving storage. A missing key or a null result both give the
        // empty string.
        val prefs =StorageRegistry.instance.getStorage("driving")
        email = prefs.getString("user_email","") ?: ""
        // The watcher is attached first, so this prefill also runs through afterTextChanged and
        // sets email again.
        binding.emailInput?.setText(email)
        // An empty or malformed address is refused with a toast; a valid one goes to listener.
        binding.submitButton?.setOnClickListener(DialogClickHandler(this, 0))
    }
}
