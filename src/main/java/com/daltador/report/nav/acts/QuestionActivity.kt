/*
 * Shows a list of common questions. initView attaches a vertical layout manager and the adapter to
 * the RecyclerView. initData shows the progress bar and asks the view model to load questions.
 * Each emission of questionItems hides the bar and replaces the adapter's data. Child-view clicks
 * in rows go to BackClickListener.
 */
package com.daltador.report.nav.acts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.databinding.ActivityQuestionBinding
import com.daltador.report.nav.acts.adapter.QuestionAdapter
import com.daltador.report.nav.acts.viewmodel.QuestionViewModel

class QuestionActivity : BaseToolBarActivity<ActivityQuestionBinding>() {

    override fun getBindingInflater(): (LayoutInflater) -> ActivityQuestionBinding = ActivityQuestionBinding::inflate

    private val viewModel: QuestionViewModel by viewModels()
    /**
     * Lazy, so initView and initListener share one adapter instance, created on first use.
     */
    private val mAdapter by lazy { QuestionAdapter() }

    override fun initData(savedInstanceState: Bundle?) {
        // The bar stays visible until questionItems first emits, so a request that never emits
        // leaves it showing.
        binding.progressBar?.visibility = View.VISIBLE
        viewModel.requestQuestion()
    }

    override fun initListener() {
        mAdapter.setOnItemChildClickListener(BackClickListener(this, 0))
        viewModel.questionItems.observe(this) {
            binding?.progressBar?.visibility = View.GONE
            // setNewData swaps in the whole emitted list rather than appending.
            mAdapter.setNewData(it)
        }
    }

    override fun initTitle() = "常见问题"

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding.recyclerView?.adapter = mAdapter
    }

    companion object {
        const val defaultValue = 0
    }
}
