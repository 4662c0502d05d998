/*
 * Shows a full-screen dialog whose text holds two tappable spans and whose cancel and confirm
 * buttons report false or true through PrivacyCallback. newInstance creates the dialog and turns
 * that answer into the agree or reject call of an OnPrivacyPolicyCallback, so the caller decides
 * what happens after either button is pressed.
 */
package com.daltador.report.nav.ui.widget

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import callbacks.PrivacyCallback
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogPrivacyBinding

class DialogPrivacy : BaseDialogFragment<DialogPrivacyBinding>() {

    @JvmField
    var callback: PrivacyCallback? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window is sized here because the dialog and its window exist by this point; each of
        // these calls does nothing if the fragment has no dialog.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.setCanceledOnTouchOutside(true)
        // setCanceledOnTouchOutside(true) also makes a Dialog cancelable, so this call has to come
        // after it; in this order the back key and outside touches do not dismiss the dialog.
        dialog?.setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, 2131820833)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Neither button dismisses the dialog itself, and a tap does nothing while callback is
        // null.
        binding.cancelButton.setOnClickListener {
            callback?.onResult(false)
        }

        binding.confirmButton.setOnClickListener {
            callback?.onResult(true)
        }

        val ssb = SpannableStringBuilder()
        ssb.append("阅读完整的《隐私政策》和《用户协议》了解详细内容。")

        // Spans start after the five-character lead-in and follow the resource text lengths
        val policyItem = PrivacyPolicySpan(this)
        // The policy span starts at index 5 and ends at 5 plus the first resource string's length
        // minus one. For a length of 6 it covers 5 to 10, the user span starts at 11, and the
        // second string's length sets where that span ends.
        ssb.setSpan(policyItem, 5, 5 + resources.getString(2131886479).length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val userItem = UserAgreementSpan(this)
        ssb.setSpan(userItem, 5 + resources.getString(2131886479).length, 5 + resources.getString(2131886479).length + resources.getString(2131886565).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.policyText?.setText(ssb, TextView.BufferType.SPANNABLE)
        // Without a LinkMovementMethod, touches on the text would not reach the tappable spans.
        binding.policyText?.movementMethod = LinkMovementMethod.getInstance()

    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogPrivacyBinding
        get() = DialogPrivacyBinding::inflate

    /**
     * The splash screen's use of the dialog: show the policy, agree, or reject.
     */
    interface OnPrivacyPolicyCallback {
        fun onShowPrivacy()
        fun onAgreePrivacy()
        fun onRejectPrivacy()
    }

    var policyCallback: OnPrivacyPolicyCallback? = null

    companion object {
        /**
         * Maps the yes/no result onto policyCallback: true calls onAgreePrivacy and false calls
         * onRejectPrivacy.
         */
        fun newInstance(policyCallback: OnPrivacyPolicyCallback): DialogPrivacy = DialogPrivacy().apply {
            this.policyCallback = policyCallback
            callback = object : PrivacyCallback {
                override fun onResult(agreed: Boolean) {
                    if (agreed) policyCallback.onAgreePrivacy() else policyCallback.onRejectPrivacy()
                }
            }
        }
    }

}
