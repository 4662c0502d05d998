/*
 * Displays one question and its answer, taken from the "title" and "description" intent extras
 * written by QuestionActivity. A missing extra becomes an empty string. The answer is parsed as
 * HTML, so markup in it is rendered rather than shown as text.
 */
package com.daltador.report.newui.activities

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.databinding.ActivityQuestionDetailBinding

class QuestionDetailActivity : BaseToolBarActivity<ActivityQuestionDetailBinding>() {

    override fun getBindingInflater(): (LayoutInflater) -> ActivityQuestionDetailBinding
        = ActivityQuestionDetailBinding::inflate

    override fun initTitle(): String {
        return "常见问题"
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
    }

    /**
     * Lazy, so the intent is read on first use in initView, after the activity has received it.
     */
    private val description: String by lazy {
        intent.getStringExtra("description") ?: ""
    }

    private val title : String by lazy {
        intent.getStringExtra("title") ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {

        binding?.tvTitle?.text = title
        binding?.tvContent?.text = Html.fromHtml(description)

    }
}
