/*
 * Shows a full-screen invitation dialog built from an InviteBean and reports the user's choice
 * through one Int callback. newInstance stores the bean and wraps the callback so that
 * dismissAllowingStateLoss follows each choice. The view reads invite only in onViewCreated, so
 * the bean must be set before the view is created. Window size, gravity and cancel rules are
 * applied in onActivityCreated, once the dialog exists.
 */
package com.daltador.report.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogInviteBinding
import com.daltador.report.pnetwork.bean.InviteBean

class InviteDialog : BaseDialogFragment<DialogInviteBinding>() {
    override val bindingInflater: (
            LayoutInflater, ViewGroup?, Boolean
    ) -> DialogInviteBinding
        get() = DialogInviteBinding::inflate

    /**
     * Read only in onViewCreated, so a change made after the view exists is not shown.
     */
    var invite: InviteBean? = null

    /**
     * Gets 200 when the container is tapped and 0 for the cancel button. Neither click dismisses, so
     * the host must close the dialog.
     */
    var listener: ((Int) -> Unit)? = null

    companion object {
        /** The invitation dialog; callback gets 200 for join and 0 for refuse, then the dialog closes. */
        fun newInstance(invite: InviteBean, callback: (Int) -> Unit) = InviteDialog().also { dialog ->
            dialog.invite = invite
            // dismissAllowingStateLoss lets a choice that arrives after the host has saved its
            // state still close the dialog without throwing.
            dialog.listener = {
                callback(it)
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setGravity(Gravity.CENTER)
        // With both turned off, back presses and outside taps do nothing, so only the two click
        // handlers lead to a close.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, 2131820833)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If invite or nickName is null, the nullable toString produces the literal text null.
        binding.regularTextSecond.text = invite?.nickName.toString() + "邀请你"
        binding.blackText.text = "担当"+invite?.companyName+"里程月报团队的成员"
        binding.containerLayout?.setOnClickListener {
            listener?.invoke(200)
        }
        binding.btnCancel?.setOnClickListener {
            listener?.invoke(0)
        }
    }
}
