/*
 * Shows journey purposes in a RecyclerView. It uses reimList when mode is DEFAULT_MODE and
 * nonReimList for any other mode. initData first reads a cached JourneyPurposeBean from the
 * "driving" storage. Only when that read returns null does it ask the view model to load purposes
 * and observe its LiveData. One lazily built adapter is attached in initView and given
 * PurposeItemHandler.supplier as its click listener in initListener.
 */
package com.daltador.report.newui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.daltador.report.common.base.BaseFragment
import com.daltador.report.databinding.FragmentExpenseBinding
import com.daltador.report.newui.adapters.PurposeAdapter
import com.daltador.report.newui.viewmodel.JourneyPurposeViewModel
import com.daltador.report.pnetwork.bean.JourneyPurposeBean
import app.storage.StorageRegistry
import listeners.PurposeItemHandler

class ExpenseFragment : BaseFragment<FragmentExpenseBinding>() {
    /**
     * Mode is read when initData runs and again on each purposes emission, so changing it later
     * does not re-filter a list that is already set.
     */
    var mode: Int = DEFAULT_MODE

    /**
     * Being lazy, getAdapter and initView share this single instance.
     */
    private val mAdapter: PurposeAdapter by lazy { PurposeAdapter() }
    private val viewModel: JourneyPurposeViewModel by viewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return FragmentExpenseBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // First check if we already have data in the cache
        val journeyBean = StorageRegistry.instance.getStorage("driving")
            .read(JourneyPurposeBean::class.java)

        if (journeyBean == null) {
            // If no cached data, request it from the view model
            viewModel.loadJourneyPurposes()

            // The observer is tied to the fragment's lifecycle, and null emissions leave the list
            // untouched.
            viewModel.purposes.observe(this) { purposes ->
                purposes?.let {
                    if (mode == DEFAULT_MODE) {
                        getAdapter().setList(it.reimList)
                    } else {
                        getAdapter().setList(it.nonReimList)
                    }
                }
            }
        } else {
            // Use cached data directly when available
            val reimList = journeyBean.reimList
            val nonReimList = journeyBean.nonReimList

            if (mode == DEFAULT_MODE) {
                getAdapter().setList(reimList)
            } else {
                getAdapter().setList(nonReimList)
            }
        }
    }

    override fun initListener() {
        getAdapter().setOnItemClickListener(PurposeItemHandler.supplier)

    }

    override fun initView(savedInstanceState: Bundle?) {
        getBinding().recyclerList?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }


    }

    fun getAdapter() = mAdapter

    companion object {
        const val DEFAULT_MODE = 0
    }
}
