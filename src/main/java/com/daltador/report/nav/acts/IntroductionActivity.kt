/*
 * Shows an introduction text in which a fixed range at the end is colored and made clickable.
 * initView copies the literal into a fresh builder, applies a color span and a LinkClickSpan over
 * the same character range, and freezes the result as a SpannedString. It then sets that text and
 * enables link movement on the TextView. The data, listener and title hooks do nothing beyond
 * returning the title.
 */
package com.daltador.report.nav.acts

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.databinding.ActivityIntroductionBinding

class IntroductionActivity : BaseToolBarActivity<ActivityIntroductionBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        binding.textView?.run {
            // Span offsets 9 to 33 are fixed positions in this literal, and 33 is its full length,
            // so changing the text means recomputing both ends.
            val ob = SpannableStringBuilder("了解更多可以访问： https://www.app.example")

            val builder = ob.run {
                SpannableStringBuilder().run {
                    append(ob)
                    setSpan(
                        ForegroundColorSpan(
                            Color.parseColor("#006066")
                        ),
                        9,
                        33,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    // Uses the same range as the color, so the colored part is exactly what reacts
                    // to taps.
                    setSpan(LinkClickSpan(this@IntroductionActivity), 9, 33, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    SpannedString(this)
                }


            }
            text = builder
            // Returning the TextView lets the next run set its movement method; both steps are
            // skipped if textView is null.
            this
        }?.run {
            // Without LinkMovementMethod, clickable spans in a TextView do not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

    }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityIntroductionBinding = ActivityIntroductionBinding::inflate

    override fun initData(savedInstanceState: Bundle?) {
    }

    @SuppressLint("CheckResult")
    override fun initListener() {
    }

    override fun initTitle(): String {
        return "详细介绍"
    }

}
