/*
 * Bottom dialog that collects an email address and a report type, then passes both to listener.
 * The companion show builds an instance, attaches the callback and hands it to showSafely under
 * the tag ReportDialog. The email field is prefilled from the stored user_email and copied into
 * email by a TextWatcher, while the radio group writes selectedIndex. Confirm checks only the
 * email before it calls back and dismisses.
 */
package com.daltador.report.nav.ui.dialogs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ToastUtils
import com.daltador.report.R
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogJourneyReportBinding
import app.storage.StorageRegistry

class JourneyReport : BaseDialogFragment<DialogJourneyReportBinding>(){
    var listener: ((type: Int, data: String) -> Unit)? = null
    var email: String? = ""
    /**
     * Stays -1 until a radio button is checked; confirm does not test it, so -1 can reach the
     * listener.
     */
    var selectedIndex = -1

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true)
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
        /**
         * Sets listener before showing, so the callback is in place by the time confirm can be
         * clicked.
         */
        fun show(manager: FragmentManager, listener: (type: Int, data: String) -> Unit) {
            val instance = JourneyReport()
            instance.listener = listener
            instance.showSafely(manager, "ReportDialog")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.etEmail?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Fires for typing and for each setText below, so email always matches the field.
                email = s?.toString()
            }

        })
        binding.flClear?.setOnClickListener {
            val pref = StorageRegistry.instance.getStorage("driving")
            email = pref.getString("user_email")
            // Clearing the field empties email through the watcher, so confirm then asks for an
            // address.
            binding.etEmail.setText("")
        }

        val pref = StorageRegistry.instance.getStorage("driving")
        // When no address is stored this becomes "", which leaves the field empty and blocks
        // confirm until something is typed.
        email = pref.getString("user_email") ?: ""
        binding.etEmail?.setText(email)
        binding.rgType?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                binding.rbAll.id -> {
                    //全部
                    selectedIndex = 1
                }
                binding.rbStatistics.id -> {
                    //统计
                    selectedIndex = 0
                }
                binding.rbDetail.id -> {
                    //明细
                    selectedIndex = 2
                }
            }
        }
        binding.btnConfirm?.setOnClickListener {
            if (email.isNullOrBlank()) {
                ToastUtils.showShort("请填入邮箱地址")
                return@setOnClickListener
            }
            // Sends selectedIndex as type and the address as data; for example, choosing detail
            // and typing an address gives (2, that address).
            listener?.invoke(selectedIndex, email ?: "")
            dismiss()
        }
    }


    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogJourneyReportBinding
        get() = DialogJourneyReportBinding::inflate
}
