/*
 * Shows a list of common questions loaded through QuestionViewModel and opens a detail screen for
 * a tapped item. initData shows the progress bar and starts loading. The questionList observer,
 * registered in initListener, then hides the bar and hands the list to the adapter. Item child
 * clicks pass the question text and its answer to QuestionDetailActivity as extras.
 */
package com.daltador.report.newui.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.databinding.ActivityQuestionBinding
import com.daltador.report.newui.adapters.QuestionAdapter
import com.daltador.report.newui.viewmodel.QuestionViewModel
import com.daltador.report.pnetwork.bean.QuestionItemBean

class QuestionActivity : BaseToolBarActivity<ActivityQuestionBinding>() {

    companion object {
        const val defaultValue = 0
    }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityQuestionBinding
        = ActivityQuestionBinding::inflate

    private val viewModel: QuestionViewModel by viewModels()
    private val mAdapter: QuestionAdapter by lazy {
        QuestionAdapter()
    }


    override fun initTitle(): String {
        return "常见问题"
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding?.progressBar?.visibility = View.VISIBLE
        viewModel.loadQuestions()
    }

    override fun initListener() {
        mAdapter.setOnItemChildClickListener { _, _, position ->
            //去详情页
            val item = mAdapter.data[position] as QuestionItemBean
            startActivity(
                Intent(this, QuestionDetailActivity::class.java)
                    .putExtra("title", item.description)
                    .putExtra("description", item.answer)
            )
        }

        viewModel.questionList.observe(this) {
            // Hidden on every emission, including an empty list, so the bar never stays up once
            // data arrives.
            binding?.progressBar?.visibility = View.GONE
            // Replaces the adapter's whole list on each emission instead of appending to it.
            mAdapter.setNewData(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = mAdapter
    }
}
