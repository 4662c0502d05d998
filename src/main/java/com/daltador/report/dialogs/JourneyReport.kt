/*
 * Shows a dialog at the bottom of the screen with two radio options, where the first reveals an
 * email input and a submit button, and keeps the typed address in email. The address is prefilled
 * from the user_email key of the driving storage. It is then refreshed by a text watcher, by each
 * radio change and by submit. Submit and a tap on frameContainer only dismiss the dialog. The
 * class exposes no callback, so the address is available only through the email property.
 * reportType is a constant 0.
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
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import com.daltador.report.R
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogJourneyReportBinding
import app.storage.StorageRegistry

class JourneyReport : BaseDialogFragment<DialogJourneyReportBinding>() {
    override val bindingInflater: (
            LayoutInflater, ViewGroup?, Boolean
    ) -> DialogJourneyReportBinding
        get() = DialogJourneyReportBinding::inflate

    companion object {
        @JvmField
        val reportType =0
    }

    /**
     * Holds the stored address after onViewCreated, then follows the input through the watcher,
     * the radio listener and submit.
     */
    var email: String? = ""


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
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
        // Closes without hiding the soft keyboard first.
        binding.frameContainer?.setOnClickListener {
            dismiss()
        }

        val prefs =StorageRegistry.instance.getStorage("driving")
        email = prefs.getString("user_email","") ?: ""
        // The watcher is already attached, so this prefill also sets email through
        // afterTextChanged.
        binding.emailInput?.setText(email)

        binding.optionGroup?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // rb_option1 shows the input and button, and rb_option2 uses GONE so they take no
                // space. Any other id leaves visibility unchanged.
                when (checkedId) {
                    R.id.rb_option1 -> {
                        binding.emailInput?.visibility = View.VISIBLE
                        binding.submitButton.visibility = View.VISIBLE
                    }
                    R.id.rb_option2 -> {
                        binding.emailInput?.visibility = View.GONE
                        binding.submitButton.visibility = View.GONE
                    }
                }
                // Runs on every option change, so email still holds the field's text after option2
                // hides it, because hiding does not clear the input.
                email = binding.emailInput.text.toString()
            }
        })


        // Takes the final text and closes, with no check on the address.
        binding.submitButton?.setOnClickListener {
            email = binding.emailInput.text.toString()
            dismiss()
        }
    }
}
