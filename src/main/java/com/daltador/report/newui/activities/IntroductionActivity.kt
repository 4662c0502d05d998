/*
 * Shows a fixed description whose trailing web address is coloured and clickable. Both spans cover
 * the same range: from just past the prefix to the end of the text.
 */
package com.daltador.report.newui.activities

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import handlers.AppHandlers
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.databinding.ActivityIntroductionBinding

class IntroductionActivity :
    BaseActivity<ActivityIntroductionBinding>(ActivityIntroductionBinding::inflate) {
    override fun getHandler(): Handler {
        return AppHandlers.handler
    }

    override fun initTitle(): String {
        return "详细介绍"
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The first nine characters are the prefix up to and including the full-width colon; the
        // link range starts after them.
        val text = "了解更多可以访问： https://www.app.example"
        val spannableString = SpannableStringBuilder(text)
        viewBinding?.descriptionText?.let {
            val spannableBuilder = SpannableStringBuilder()
            spannableBuilder.append(spannableString)
            // 设置文本颜色
            val textColor = ForegroundColorSpan(Color.parseColor("#006066"))
            // The range runs from index 9 to text.length, so it covers the space and the whole
            // address. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end from joining the
            // span.
            spannableBuilder.setSpan(textColor, 9, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Click handling lives in WebLinkSpan, which gets this activity.
            val clickableSpan = WebLinkSpan(this)
            spannableBuilder.setSpan(clickableSpan, 9, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 设置 SpannableString 到 TextView
            it.text = SpannedString(spannableBuilder)
        }
        viewBinding?.descriptionText?.let {
            // Without LinkMovementMethod, taps would never reach the clickable span.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    @SuppressLint("CheckResult")
    override fun initListeners() {
    }

    override fun initData() {
    }


}
