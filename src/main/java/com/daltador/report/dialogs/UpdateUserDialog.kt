/*
 * Shows a full-screen, centered dialog that collects one line of text and hands it to an
 * UpdateUserCallback. The companion show() is the entry point: it sets callback, title, hint and
 * clearable on a new instance before showing it, so onViewCreated can read them. Tapping titleText
 * sends the current input to onConfirm; tapping clearIcon empties the field. These are plain
 * properties, so a recreated instance loses them, and onCreate handles that case.
 */
package com.daltador.report.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.daltador.report.R
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogChangeUserNameBinding
import listeners.UpdateUserCallback
import viewclicks.ViewClicks

class UpdateUserDialog : BaseDialogFragment<DialogChangeUserNameBinding>() {
    companion object {
        fun show(manager: FragmentManager, title: String, hint: String, callback: UpdateUserCallback?) {
            UpdateUserDialog().apply {
               this.callback=callback
               this.title = title
               this.hint = hint
               // clearable is always the empty string on this path, so saveText stays hidden for
               // dialogs opened through show().
               this.clearable =""
                show(manager, "UpdateUserDialog")
            }
        }
    }

    var callback: UpdateUserCallback? = null
    var title: String? = null
    var hint: String? = null
    var clearable: String? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // MATCH_PARENT on both axes makes the window fill the screen. The visible content relies
        // on the transparent style and centre gravity.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentDialog)
        // A copy the system recreates has lost its callback, and nothing else closes it: it goes.
        if (savedInstanceState != null && callback == null) dismissAllowingStateLoss()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // TextUtils.isEmpty treats null and "" alike, so saveText appears only when clearable
        // holds text.
        if (TextUtils.isEmpty(clearable)) {
            binding.saveText?.visibility = View.GONE
        } else {
            binding.saveText?.visibility = View.VISIBLE
        }
        binding.hintText?.text = title
        binding.nameInput?.hint = hint
        ViewClicks.clicks(binding.titleText).throttled().subscribe {
            // The dialog is not dismissed here. It stays open after each confirm, and repeated
            // taps can call onConfirm more than once.
            callback?.onConfirm(binding.nameInput.text.toString())
        }
        ViewClicks.clicks(binding.clearIcon).throttled().subscribe {
            binding.nameInput?.setText("")
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogChangeUserNameBinding
        get() = DialogChangeUserNameBinding::inflate
}
