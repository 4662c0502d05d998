/*
 * Shows the privacy consent text with a tappable link to the agreement page and passes the user's
 * choice on to the caller's callback. The window is widened in onStart. The link is built in
 * onViewCreated, once the view exists, because it writes into the bound text view.
 */
package com.daltador.report.widget

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import callbacks.ConfirmCallback
import com.daltador.report.R
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogPrivacyBinding
import com.daltador.report.dialogs.DialogFragmentClickListener
import com.daltador.report.dialogs.MultiActionClickListener3
import com.daltador.report.newui.activities.WebViewActivity

/**
 * The privacy consent dialog of the first launch. Confirm and cancel go to [listener] and close
 * the dialog; it cannot be cancelled otherwise.
 */
class DialogPrivacy : BaseDialogFragment<DialogPrivacyBinding>() {

    var listener: ConfirmCallback? = null

    companion object {
        /**
         * The callback is set directly on the new instance.
         */
        fun getInstance(listener: ConfirmCallback): DialogPrivacy = DialogPrivacy().apply { this.listener = listener }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogPrivacyBinding =
        DialogPrivacyBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside do not dismiss it, so the user must press one of the two
        // buttons.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog's window exists: full width, and as tall as the content
        // needs.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelButton.setOnClickListener(DialogFragmentClickListener(this, 1))
        binding.confirmButton.setOnClickListener(MultiActionClickListener3(this, 2))

        // "《隐私政策》和《用户协议》" in the sentence opens the agreement page.
        val policy = getString(R.string.privacy_policy_title) + getString(R.string.user_agreement_title)
        val ssb = SpannableStringBuilder("阅读完整的${policy}了解详细内容。")
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(requireContext(), WebViewActivity::class.java).putExtra("url", getString(R.string.agreement)))
            }
        }, 5, 5 + policy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.policyText.text = ssb
        // Without the link movement method, the clickable span would not receive taps.
        binding.policyText.movementMethod = LinkMovementMethod.getInstance()
    }
}
