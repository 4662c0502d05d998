/*
 * Bottom dialog that asks for an email address, prefilled from the stored user_email, and hands it
 * to listener on confirm. A TextWatcher copies the field into email on every edit, including the
 * setText calls made in code, so confirm reads what the field shows. Confirm rejects a blank
 * address with a toast; otherwise it invokes the listener once and dismisses.
 */
package com.daltador.report.nav.ui.dialogs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.daltador.report.R
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogJourneyReportEmailBinding
import app.storage.StorageRegistry

class JourneyEmailReport: BaseDialogFragment<DialogJourneyReportEmailBinding>() {
    var listener: ((email:String) -> Unit)? = null
    /**
     * Mirrors the edit field's text; confirm passes it on, with an empty string if it is null.
     */
    var email: String? = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true)
        // Assigning the edited attributes back gives the existing window full width and content
        // height.
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            //设置dialog宽度
            width = ViewGroup.LayoutParams.MATCH_PARENT
            //设置dialog高度
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        dialog?.setCancelable(true)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ReportDialog)
    }

    companion object {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.etEmail?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after each change, so email holds the whole current text rather than only
                // the changed part.
                email = s?.toString()
            }

        })
        binding.flClear?.setOnClickListener {
            val pref = StorageRegistry.instance.getStorage("driving")
            email = pref.getString("user_email")
            // Clearing the field fires afterTextChanged, which leaves email empty, so confirm then
            // refuses until something is typed.
            binding.etEmail?.setText("")
        }

        // The watcher is already registered, so the setText below also sets email: to the stored
        // value, or to "" when nothing is stored.
        val pref = StorageRegistry.instance.getStorage("driving")
        email = pref.getString("user_email") ?: ""
        binding.etEmail?.setText(email)
        binding.btnConfirm?.setOnClickListener {
            // isNullOrBlank also rejects whitespace-only input such as three spaces.
            if (email.isNullOrBlank()) {
                ToastUtils.showShort("请填入邮箱地址")
                return@setOnClickListener
            }
            listener?.invoke(email?:"")
            dismiss()
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogJourneyReportEmailBinding
        get() = DialogJourneyReportEmailBinding::inflate
}
