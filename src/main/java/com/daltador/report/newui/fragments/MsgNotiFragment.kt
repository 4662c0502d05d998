/*
 * Shows a pull-to-refresh, paged list of messages, with an optional invite notice on top, fed by
 * the LiveData of MsgViewModel. A refresh replaces the list from messageLiveData, and the trailing
 * footer appends later pages from messageDetailLiveData. mAdapterHelper is lateinit, so initView
 * has to build it before any observer fires. A successful join or read-all reloads the notice
 * list.
 */
package com.daltador.report.newui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.daltador.report.R
import com.daltador.report.common.base.BaseFragment
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.common.base.views.UnclassFiedLoadMoreViewNew
import com.daltador.report.databinding.FragmentNotiMsgBinding
import com.daltador.report.newui.adapters.MsgNotiAdapter
import com.daltador.report.newui.viewmodel.MsgViewModel
import com.daltador.report.pnetwork.bean.MessageDetailBean
import com.daltador.stepcounter.utils.NetWorkUtils
import app.dispatch.ClickDispatcher
import visibility.hide
import visibility.show

class MsgNotiFragment : BaseFragment<FragmentNotiMsgBinding>() {
    val viewModel by viewModels<MsgViewModel>()

    /**
     * Shared by the observers and the load-more listener; its data holds plain messages as item
     * type 0 and at most one invite item as type 1.
     */
    private val mAdapter: MsgNotiAdapter by lazy {
        MsgNotiAdapter()
    }
    private lateinit var mAdapterHelper: QuickAdapterHelper

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentNotiMsgBinding.inflate(inflater)
    }

    override fun initData() {
        binding.refreshLayout?.autoRefresh()
        // A null bean finishes the refresh as failed and clears the footer; if items are already
        // listed they stay and nothing more happens, otherwise the code falls through to the
        // network or empty state.
        viewModel.messageLiveData.observe(viewLifecycleOwner, Observer { bean ->
            binding.refreshLayout.finishRefresh(bean != null)
            if (bean == null) {
                mAdapterHelper.trailingLoadState = LoadState.None
                if (mAdapter.data.isNotEmpty()) return@Observer
            }
            val listData = mutableListOf<MessageDetailBean>()
            val invitation = bean?.inviteNotice
            val messages = bean?.page?.records.orEmpty()
            dismissLoading()
            // The network check runs after the data check, so a result that arrives while offline
            // still hides the list and shows the bad-network view.
            if (!NetWorkUtils.isNetworkAvailable(requireContext())) {
                binding.emptyPage?.hide()
                binding.netBadView?.show()
                binding.messageList.hide()
                return@Observer
            }
            binding.netBadView?.hide()
            // The empty page is shown only when there are no messages and no invite notice.
            if (messages.isEmpty() && invitation == null) {
                binding.messageList.hide()
                binding.emptyPage?.show()
                mAdapterHelper.trailingLoadState = LoadState.None
            } else {
                messages.forEach {
                    it.viewItemType = 0
                    listData.add(it)
                }
                // The invite notice is shown first, as item type 1
                invitation?.let {
                    val invite = MessageDetailBean().apply {
                        viewItemType = 1
                        inviteNotice = invitation
                    }
                    // Index 0 puts the invite item ahead of every message.
                    listData.add(0, invite)
                }
                mAdapter.setList(listData)
                binding.emptyPage?.hide()
                binding.messageList.show()
                // For example, 10 messages with a total of 25 give NotLoading(false), so the
                // footer may load more; 25 of 25 gives NotLoading(true), which marks the end.
                val loadState = if (messages.isNullOrEmpty()) {
                    LoadState.None
                } else {
                    LoadState.NotLoading(
                        (messages.size) >= (bean?.page?.total ?: 0)
                    )
                }
                mAdapterHelper.trailingLoadState = loadState
            }
        })

        viewModel.messageDetailLiveData.observe(viewLifecycleOwner, Observer { result ->
            result?.let {
                val messages = result.page?.records.orEmpty()
                messages.forEach { it.viewItemType = 0 }
                // New pages are appended, not replaced.
                mAdapter.addData(messages)
                // The end is reached once all plain messages of the total are loaded
                val nextPage = if (messages.isNullOrEmpty()) {
                    true
                } else {
                    (mAdapter.data.count {
                        it.viewItemType == 0
                    }) >= (result.page?.total ?: 0)
                }
                mAdapterHelper.trailingLoadState = LoadState.NotLoading(nextPage)
            }

            // A null result sets an Error state, so the footer offers a retry, which goes through
            // onFailRetry.
            if (result == null) {
                mAdapterHelper.trailingLoadState = (
                    LoadState.Error(
                        IllegalStateException("加载失败，请重试")
                    )
                )
            }
        })

        viewModel.joinCompanyLiveData.observe(viewLifecycleOwner, Observer { result ->
            dismissLoading()
            // On success the list reloads and the string "7" is posted on the bus.
            if (result) {
                viewModel.loadNoticeList()
                RxNPBusUtils.post("7")
            }
        })
        viewModel.readAllLiveData.observe(viewLifecycleOwner, Observer { result ->
            dismissLoading()
            if (result) {
                viewModel.loadNoticeList()
            }
        })
    }

    override fun initListener() {
        binding.refreshLayout?.setOnRefreshListener(cn.hutool.core.map.e(this, 6))
        mAdapter.onItemChildClickListener =
            ClickDispatcher(this, 6)
    }

    override fun initView(bundle: Bundle?) {
        val trailFooter = UnclassFiedLoadMoreViewNew().apply {
            preloadSize = 3
            isAutoLoadMore = true
            setOnLoadMoreListener( object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    // Only ask for another page when the list already holds a full page
                    if (mAdapter.data.size >= viewModel.pageSize) {
                        viewModel.loadMoreNotices()
                    } else {
                        mAdapterHelper.trailingLoadStateAdapter?.loadState = LoadState.NotLoading(true)
                    }
                }

                override fun onFailRetry() {
                    onLoad()
                }
            })
        }

        // With setIsolateViewTypes(false), the ConcatAdapter shares view types across its adapters
        // instead of remapping them.
        mAdapterHelper = QuickAdapterHelper.Builder(mAdapter.asQuickAdapter()).setTrailingLoadStateAdapter(trailFooter).setConfig(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false).build()
        ).build()

        binding.header?.setPrimaryColors(resources.getColor(R.color.color_A19CFE))
        binding.refreshLayout?.apply {
            resetNoMoreData()
            setReboundDuration(150)
            setDragRate(0.4f)
            setHeaderMaxDragRate(1f)
            setEnableOverScrollDrag(false)
            // Auto load-more is turned off here because paging is done by the trailing footer.
            setEnableAutoLoadMore(false)
        }
        binding.messageList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The helper's adapter wraps mAdapter together with the footer.
            adapter = mAdapterHelper.adapter
        }
    }

    companion object {
        const val INITIAL_PAGE = 1
    }
}
