/*
 * Shows a full-screen, centred invitation prompt built from an InviteBean, naming the inviter, the
 * company and the offered role. The caller assigns invite and listener before the view is created.
 * onCreate applies the frameless style, onActivityCreated sizes the dialog window that exists by
 * then, and onViewCreated fills in the text and wires the buttons. Confirm reports 1 to the
 * listener and closes; cancel only shows a toast and closes.
 */
package com.daltador.report.nav.ui.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.daltador.report.R
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogInviteBinding
import com.daltador.report.net.bean.InviteBean

class InviteDialog : BaseDialogFragment<DialogInviteBinding>() {
    /**
     * Read once in onViewCreated, so it must be assigned before the dialog is shown.
     */
    var invite: InviteBean? = null
    var listener: ((confirm: Int) -> Unit)? = null

    companion object {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // -1 is MATCH_PARENT, so the window fills the screen both across and down.
        dialog?.window?.setLayout(-1, -1)
        dialog?.window?.setGravity(Gravity.CENTER)
        // With touch-outside and back cancelling both turned off, only the two buttons can close
        // this dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.InviteDialog)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvInviter.text = "${invite?.inviteUserName}邀请你"
        binding.tvInviteRole.text = "担当${invite?.companyName}里程月报团队的${invite?.clientType}"
        binding.btnConfirm?.setOnClickListener {
            // Only confirm calls the listener, and always with 1; cancel never notifies it.
            listener?.invoke(1)
            dismiss()
        }
        binding.btnCancel?.setOnClickListener {
            ToastUtils.showShort("取消了邀请")
            dismiss()
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogInviteBinding
        get() = DialogInviteBinding::inflate
}
