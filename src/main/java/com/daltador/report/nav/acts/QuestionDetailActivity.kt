/*
 * Shows one question's detail. The title and an HTML description are read from the launching
 * intent's extras and written into two text views when the view is set up.
 */
package com.daltador.report.nav.acts

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.databinding.ActivityQuestionDetailBinding

class QuestionDetailActivity : BaseToolBarActivity<ActivityQuestionDetailBinding>() {

    override fun getBindingInflater(): (LayoutInflater) -> ActivityQuestionDetailBinding =
        ActivityQuestionDetailBinding::inflate

    /**
     * A missing extra becomes an empty string, so the views show blank text rather than receiving
     * null.
     */
    private val description by lazy { intent.getStringExtra("description") ?: "" }
    private val title by lazy { intent.getStringExtra("title") ?: "" }

    override fun initTitle() = "常见问题"

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleText?.text = title
        // The description is parsed as HTML, so its markup shows as styled text, not raw tags.
        binding.contentText?.text = Html.fromHtml(description)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
    }
}
